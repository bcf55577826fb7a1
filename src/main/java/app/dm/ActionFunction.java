/*
 * Bundles seven single-argument callbacks into one Callback1, choosing the behaviour by kind and
 * reading a captured long and a captured object that each kind casts to the type it needs. Kinds 0
 * to 2 are predicates that return a boolean. Kinds 3 and 4 draw onto a DrawScope scaled to its
 * smaller side. Kind 5 writes an elapsed value into a float state holder, and any other kind
 * records a string in SendHistory. A kind paired with a captured object of the wrong type fails
 * with ClassCastException when invoked.
 */
package app.dm;

import app.checks.Checks;
import app.collections.EmptySetValue;
import app.collections.RingDeque;
import app.config.GlobalConfig;
import app.core.UnitValue;
import drawing.DrawScope;
import app.functions.Callback1;
import app.geometry.SizeMath;
import app.state.FloatStateHolder;
import app.util.AppUtils;
import com.dalvitor.pyblock.data.blake.SendHistory;
import com.dalvitor.pyblock.data.blake.ResultList;
import com.dalvitor.pyblock.data.mesh.MeshLimits;
import com.dalvitor.pyblock.data.wallet.VanityWallet;

import java.util.Iterator;
import java.util.Map;

public final class ActionFunction implements Callback1 {
    public final long capturedLong;
    public final Object captured;
    public final int kind;

    public ActionFunction(long j, Object obj, int i) {
        this.kind = i;
        this.capturedLong = j;
        this.captured = obj;
    }

    /**
     * Both constructors fill the same three fields; only the argument order differs.
     */
    public ActionFunction(Object obj, long j, int i) {
        this.kind = i;
        this.captured = obj;
        this.capturedLong = j;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = false;
        switch (this.kind) {
            case 0:
                // Kind 0 returns true when the timestamp is at or before capturedLong minus
                // blockedPeerTtlMs. For example, capturedLong 10000 and ttl 3000 give true for
                // 7000 and false for 7001.
                if (((Long) obj).longValue()
                        <= this.capturedLong - ((GlobalConfig) this.captured).blockedPeerTtlMs) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 1:
                QueueEntry queueEntry = (QueueEntry) obj;
                Checks.checkParameterNotNull("it", queueEntry);
                // True when the entry is more than 86400 units older than capturedLong, or when
                // the captured callback rejects it. The age test short-circuits, so old entries
                // never reach the callback.
                if (this.capturedLong - queueEntry.queuedAt > 86400L
                        || !((Boolean) ((Callback) this.captured).invoke(queueEntry)).booleanValue()) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 2:
                Map.Entry entry = (Map.Entry) obj;
                Checks.checkParameterNotNull("<destruct>", entry);
                Object component2 = entry.getValue();
                Checks.checkExpressionNotNull("component2(...)", component2);
                RingDeque deque = (RingDeque) component2;
                // Drops timestamps from the front of the entry's deque, in place, while each is at
                // least ttlMillis older than capturedLong. It stops at the first younger one, so
                // later entries are not checked. Returning true once the deque is empty lets a
                // caller remove the whole map entry.
                while (!deque.isEmpty() && this.capturedLong - ((Number) deque.first()).longValue()
                        >= ((MeshLimits) this.captured).ttlMillis) {
                    deque.removeFirst();
                }
                return deque.isEmpty();
            case 3:
                DrawScope drawScope = (DrawScope) obj;
                Checks.checkParameterNotNull("$this$Canvas", drawScope);
                // Each float[] holds two points on a 100-unit grid scaled by d. For example, a
                // 300x200 canvas gives d 2, so point (50, 25) draws at (100, 50) with a stroke
                // width of 24.
                float d = SizeMath.minDimension(drawScope.getSize()) / 100.0f;
                Iterator it = ((ResultList) this.captured).items.iterator();
                while (it.hasNext()) {
                    float[] fArr = (float[]) it.next();
                    DrawScope.drawLine(
                            drawScope,
                            this.capturedLong,
                            AppUtils.packFloatPair(fArr[0] * d, fArr[1] * d),
                            AppUtils.packFloatPair(fArr[2] * d, fArr[3] * d),
                            d * 12.0f, 1, 480);
                }
                return UnitValue.INSTANCE;
            case 4:
                DrawScope drawScope2 = (DrawScope) obj;
                Checks.checkParameterNotNull("$this$Canvas", drawScope2);
                // captured is a 25-cell row-major grid, and cell i*5+i2 fills a square at column
                // i2, row i. For example, a 250 smaller side gives d2 50, and index 7 fills the
                // square at (100, 50).
                float d2 = SizeMath.minDimension(drawScope2.getSize()) / 5.0f;
                for (int i = 0; i < 5; i++) {
                    for (int i2 = 0; i2 < 5; i2++) {
                        if (((boolean[]) this.captured)[(i * 5) + i2]) {
                            long j = this.capturedLong;
                            DrawScope.r(drawScope2, j, AppUtils
                                    .packFloatPair(i2 * d2, i * d2),
                                    AppUtils.packFloatPair(d2, d2), 0.0f, null,
                                    120);
                        }
                    }
                }
                return UnitValue.INSTANCE;
            // Kind 5 sets the holder to the timestamp minus capturedLong, divided by 1e9. A
            // difference of 2500000000 gives 2.5.
            case 5:
                ((FloatStateHolder) this.captured).setFloatValue(
                        ((((Long) obj) - this.capturedLong) / 1.0E9f));
                return UnitValue.INSTANCE;
            default:
                String str = (String) obj;
                Checks.checkParameterNotNull("t", str);
                // Every kind above 5 lands here and records capturedLong, the string and the
                // wallet's address, along with an empty set.
                SendHistory instance = SendHistory.INSTANCE;
                instance.record(this.capturedLong, str,
                        ((VanityWallet) this.captured).getAddress(),
                        EmptySetValue.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }
}
