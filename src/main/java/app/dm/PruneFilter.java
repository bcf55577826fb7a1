/*
 * Implements a one-argument function whose behaviour is chosen by kind. Cases 0, 1 and 3 to 28
 * return a Boolean saying whether a map entry or record is old enough to drop. Case 2 and the
 * default case draw onto a DrawScope and return Unit. Each expiry case compares the captured now
 * with a timestamp held in the argument, using its own fixed threshold; some cases count equality
 * as expired and some need a strict excess. In the two drawing cases the same long is used as the
 * stroke colour, so the caller passes a colour where the other cases take a time.
 */
package app.dm;

import app.functions.Function1;
import app.intrinsics.Intrinsics;
import app.core.Unit;
import app.core.Pair;
import drawing.DrawScope;
import drawing.StrokeStyle;
import app.geometry.SizeUtil;
import app.graphics.ColorAlpha;
import app.graphics.PathBuilder;
import app.graphics.Paths;
import app.ranges.RangeUtils;
import app.util.AppUtils;
import app.vault.AddressRecord;
import com.dalvitor.pyblock.data.blake.BlakeBalanceStore;
import com.dalvitor.pyblock.data.blake.BlakeWalletSync;
import com.dalvitor.pyblock.data.mesh.CourierCrypto;
import com.dalvitor.pyblock.data.mesh.MeshCourier;
import com.dalvitor.pyblock.data.mesh.HeldEv;
import com.dalvitor.pyblock.data.mesh.PeerSession;
import com.dalvitor.pyblock.data.mesh.TimedEntry;
import com.dalvitor.pyblock.data.mesh.LinkEntry;
import com.dalvitor.pyblock.data.mesh.Attempt;
import com.dalvitor.pyblock.data.mesh.LinkRecord;
import com.dalvitor.pyblock.data.mesh.WrappedMessage;
import com.dalvitor.pyblock.data.mesh.SessionState;
import com.dalvitor.pyblock.data.mesh.WrapInfo;

import java.util.Map;

/**
 * Expiry checks for cached entries and two canvas drawings, selected by {@code kind};
 * {@code now} is the reference time, or the stroke colour for the drawings.
 */
public final class PruneFilter implements Function1 {
    /**
     * Selects the branch in invoke: values 0 to 28 have their own cases, and any other value falls
     * through to the default drawing.
     */
    public final int kind;
    /**
     * Reference time for the expiry branches, compared in whatever unit the matching stored
     * timestamp uses; the drawing branches pass it as the colour to drawPath and drawLine.
     */
    public final long now;

    public PruneFilter(long now, int kind) {
        this.kind = kind;
        this.now = now;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Only case 27 sets this; every other branch leaves it false.
        boolean expired = false;
        // Copied into a local so each branch reads one value; case 2 rereads the field as color,
        // which is the same number.
        long now = this.now;
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry);
                Object value = entry.getValue();
                Intrinsics.checkNotNullExpressionValue("<get-value>(...)", value);
                // Expired only when strictly more than 14 × 86400 = 1,209,600 has passed: with now
                // = 2,000,000, an entry stamped 790,400 is exactly 1,209,600 old and is kept,
                // while one stamped 790,000 is dropped.
                return now - ((Number) value).longValue() > 14 * 86400;
            case 1:
                AddressRecord addressRecord = (AddressRecord) obj;
                Intrinsics.checkNotNullParameter("it", addressRecord);
                long createdAt = addressRecord.createdMs;
                // createdMs is tested against a 120000 threshold, and a record whose creation time
                // lies after now also counts as expired, so a future stamp is not kept
                // indefinitely.
                return now - createdAt > 120000 || now < createdAt;
            case 2:
                // Dimmed overlay around a centred square, then four corner brackets.
                DrawScope drawScope = (DrawScope) obj;
                Intrinsics.checkNotNullParameter("$this$Canvas", drawScope);
                float width = SizeUtil.width(drawScope.getSize());
                float height = SizeUtil.height(drawScope.getSize());
                // The side is 70% of the shorter dimension, so the square fits either orientation;
                // f and f2 centre it, and f3 and f4 are its right and bottom edges. For a 1000 ×
                // 2000 canvas: side 700, f 150, f2 650, f3 850, f4 1350.
                float side = Math.min(width, height) * 0.7f;
                float f = (width - side) / 2.0f;
                float f2 = (height - side) / 2.0f;
                float f3 = f + side;
                float f4 = f2 + side;
                long overlay = ColorAlpha.withAlpha(ColorAlpha.base, 0.5f);
                // The four calls receive the regions outside the square: full-width bands above f2
                // and below f4, then left and right strips of height side. The second pair is an
                // extent, as the bottom band's height - f4 shows, so the regions meet without
                // overlapping.
                DrawScope.r(drawScope, overlay, AppUtils.packFloatPair(0.0f, 0.0f), AppUtils.packFloatPair(width, f2), 0.0f, null, 120);
                DrawScope.r(drawScope, overlay, AppUtils.packFloatPair(0.0f, f4), AppUtils.packFloatPair(width, height - f4), 0.0f, null, 120);
                DrawScope.r(drawScope, overlay, AppUtils.packFloatPair(0.0f, f2), AppUtils.packFloatPair(f, side), 0.0f, null, 120);
                DrawScope.r(drawScope, overlay, AppUtils.packFloatPair(f3, f2), AppUtils.packFloatPair(width - f3, side), 0.0f, null, 120);
                // Bracket arm length, 12% of the side; 84 in the 1000 × 2000 example.
                float f5 = 0.12f * side;
                StrokeStyle strokeStyle = new StrokeStyle(drawScope.C(4), 0.0f, 1, 0, null, 26);
                long color = this.now;
                // Each bracket is an open L: it runs from the end of one arm to the square's
                // corner, then out along the other edge, and all four use the shared stroke style
                // and the colour held in now.
                PathBuilder topLeft = Paths.create();
                topLeft.moveTo(f, f2 + f5);
                topLeft.lineTo(f, f2);
                topLeft.lineTo(f + f5, f2);
                DrawScope.drawPath(drawScope, topLeft, color, 0.0f, strokeStyle, 52);
                PathBuilder topRight = Paths.create();
                topRight.moveTo(f3 - f5, f2);
                topRight.lineTo(f3, f2);
                topRight.lineTo(f3, f2 + f5);
                DrawScope.drawPath(drawScope, topRight, color, 0.0f, strokeStyle, 52);
                PathBuilder bottomLeft = Paths.create();
                bottomLeft.moveTo(f, f4 - f5);
                bottomLeft.lineTo(f, f4);
                bottomLeft.lineTo(f + f5, f4);
                DrawScope.drawPath(drawScope, bottomLeft, color, 0.0f, strokeStyle, 52);
                PathBuilder bottomRight = Paths.create();
                bottomRight.moveTo(f3 - f5, f4);
                bottomRight.lineTo(f3, f4);
                bottomRight.lineTo(f3, f4 - f5);
                DrawScope.drawPath(drawScope, bottomRight, color, 0.0f, strokeStyle, 52);
                return unit;
            case 3:
                Map.Entry entry2 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("<destruct>", entry2);
                Object value2 = entry2.getValue();
                Intrinsics.checkNotNullExpressionValue("component2(...)", value2);
                BlakeBalanceStore.LocalMark mark = (BlakeBalanceStore.LocalMark) value2;
                // A mark whose txid BlakeWalletSync already reports is kept regardless of age.
                // Otherwise a mark with a txid expires once 86400000 has passed since getAt(), and
                // a mark without one after 1800000. Example: at an age of 2,000,000, only the mark
                // without a txid is dropped.
                if (mark.getTxid() != null) {
                    BlakeWalletSync walletSync = BlakeWalletSync.INSTANCE;
                    if (BlakeWalletSync.hasTxid(mark.getTxid())) {
                        return false;
                    }
                }
                return mark.getTxid() != null ? now - mark.getAt() >= 86400000 : now - mark.getAt() >= 1800000;
            case 4:
                Map.Entry entry3 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry3);
                // Here the stored value is itself a deadline: the entry goes as soon as now
                // reaches it, equality included.
                return ((Number) entry3.getValue()).longValue() <= now;
            case 5:
                Map.Entry entry4 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry4);
                // Both conditions must hold: the pair's second element is at least 86400 old and
                // its first element is non-null, so an entry whose first element is null is never
                // dropped by this case.
                if (now - ((Number) ((Pair) entry4.getValue()).second).longValue() >= 86400 && ((Pair) entry4.getValue()).first != null) {
                    return true;
                }
                return false;
            case 6:
                Map.Entry entry5 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry5);
                return now - ((WrapInfo) entry5.getValue()).timestamp >= 1800;
            case 7:
                MeshCourier.HeldEnv env = (MeshCourier.HeldEnv) obj;
                Intrinsics.checkNotNullParameter("it", env);
                // getExpiry() is a deadline, so the envelope is dropped once now reaches it.
                return env.getExpiry() <= now;
            case 8:
                Map.Entry entry6 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry6);
                return ((Number) entry6.getValue()).longValue() <= now;
            case 9:
                MeshCourier.OwnPrekey prekey = (MeshCourier.OwnPrekey) obj;
                Intrinsics.checkNotNullParameter("it", prekey);
                byte[] prekeyLabel = CourierCrypto.PREKEY_LABEL;
                // Dropped once now reaches getExpires() + 3 × 86400 = getExpires() + 259,200, so a
                // prekey stays for that long past its own expiry.
                return !(now < prekey.getExpires() + (3 * 86400));
            case 10:
                Map.Entry entry7 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry7);
                Object value3 = entry7.getValue();
                Intrinsics.checkNotNullExpressionValue("<get-value>(...)", value3);
                return now - ((Number) value3).longValue() >= 1800;
            case 11:
                Map.Entry entry8 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry8);
                Object value4 = entry8.getValue();
                Intrinsics.checkNotNullExpressionValue("<get-value>(...)", value4);
                return now - ((Number) value4).longValue() >= 86400;
            case 12:
                Map.Entry entry9 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry9);
                // Same ≥ rule with a shorter 600 threshold, read from the entry's seenAt.
                return now - ((TimedEntry) entry9.getValue()).seenAt >= 600;
            case 13:
                Map.Entry entry10 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry10);
                Object value5 = entry10.getValue();
                Intrinsics.checkNotNullExpressionValue("<get-value>(...)", value5);
                return now - ((Number) value5).longValue() >= 86400;
            case 14:
                Map.Entry entry11 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry11);
                Object value6 = entry11.getValue();
                Intrinsics.checkNotNullExpressionValue("<get-value>(...)", value6);
                return now - ((Number) value6).longValue() >= 1800;
            case 15:
                Map.Entry entry12 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry12);
                return now - ((WrappedMessage) entry12.getValue()).timestamp >= 600;
            case 16:
                Map.Entry entry13 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry13);
                // Strict comparison against 3000, unlike the >= used in most neighbouring cases.
                return now - ((LinkRecord) entry13.getValue()).createdAt > 3000;
            case 17:
                Attempt attempt = (Attempt) obj;
                Intrinsics.checkNotNullParameter("it", attempt);
                // Age is measured from deadline, not from a start time: the attempt survives until
                // more than 60000 past it.
                return now - attempt.deadline > 60000;
            case 18:
                Map.Entry entry14 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry14);
                // Reads createdAt through the entry's nested record, with the same strict 60000
                // rule as case 17.
                return now - ((LinkEntry) entry14.getValue()).record.createdAt > 60000;
            case 19:
                Map.Entry entry15 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry15);
                return now - ((Number) ((Pair) entry15.getValue()).second).longValue() >= 86400000;
            case 20:
                Map.Entry entry16 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry16);
                Object value7 = entry16.getValue();
                Intrinsics.checkNotNullExpressionValue("<get-value>(...)", value7);
                return now - ((Number) value7).longValue() >= 60000;
            case 21:
                Map.Entry entry17 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry17);
                Object value8 = entry17.getValue();
                Intrinsics.checkNotNullExpressionValue("<get-value>(...)", value8);
                return now - ((Number) value8).longValue() >= 60000;
            case 22:
                Map.Entry entry18 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry18);
                // True whenever startedAt is strictly before now, with no age threshold; an entry
                // started exactly at now is kept.
                return ((SessionState) entry18.getValue()).startedAt < now;
            case 23:
                HeldEv ev = (HeldEv) obj;
                Intrinsics.checkNotNullParameter("it", ev);
                // Written as at + 259200 <= now, which matches an age of at least 259200.
                return ev.getAt() + 259200 <= now;
            case 24:
                Map.Entry entry19 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry19);
                // Cases 24 to 26 apply the same 120 threshold to the pair's second element.
                return now - ((Number) ((Pair) entry19.getValue()).second).longValue() >= 120;
            case 25:
                Map.Entry entry20 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry20);
                return now - ((Number) ((Pair) entry20.getValue()).second).longValue() >= 120;
            case 26:
                Map.Entry entry21 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry21);
                return now - ((Number) ((Pair) entry21.getValue()).second).longValue() >= 120;
            case 27:
                Map.Entry entry22 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("<destruct>", entry22);
                Object value10 = entry22.getValue();
                Intrinsics.checkNotNullExpressionValue("component2(...)", value10);
                PeerSession peerSession = (PeerSession) value10;
                // A session strictly older than 30000 is cleared here before true is returned;
                // this is the only case that changes its argument.
                if (now - peerSession.createdAt > 30000) {
                    expired = true;
                }
                if (expired) {
                    peerSession.clear();
                }
                return expired;
            case 28:
                Map.Entry entry23 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry23);
                Object value9 = entry23.getValue();
                Intrinsics.checkNotNullExpressionValue("<get-value>(...)", value9);
                // Strictly more than 5000 is needed; an age of exactly 5000 is kept.
                return now - ((Number) value9).longValue() > 5000;
            default:
                // Two vertical bars joined by both diagonals.
                DrawScope drawScope2 = (DrawScope) obj;
                Intrinsics.checkNotNullParameter("$this$Canvas", drawScope2);
                // Stroke width is 13% of the shorter side but never below 2: for a 40 × 60 canvas
                // it is 5.2, and for 10 × 10 it is raised from 1.3 to 2.
                float strokeWidth = RangeUtils.coerceAtLeast(SizeUtil.minSide(drawScope2.getSize()) * 0.13f, 2.0f);
                // The bars are inset by half the stroke so their full width stays on the canvas;
                // in the 40-wide example they sit at x = 2.6 and 37.4.
                float left = strokeWidth / 2.0f;
                float right = SizeUtil.width(drawScope2.getSize()) - left;
                float bottom = SizeUtil.height(drawScope2.getSize());
                DrawScope.drawLine(drawScope2, now, AppUtils.packFloatPair(left, 0.0f), AppUtils.packFloatPair(left, bottom), strokeWidth, 1, 480);
                DrawScope.drawLine(drawScope2, now, AppUtils.packFloatPair(right, 0.0f), AppUtils.packFloatPair(right, bottom), strokeWidth, 1, 480);
                // The diagonals use the bars' x positions, so they meet the bars at the top and
                // bottom.
                DrawScope.drawLine(drawScope2, now, AppUtils.packFloatPair(left, 0.0f), AppUtils.packFloatPair(right, bottom), strokeWidth, 1, 480);
                DrawScope.drawLine(drawScope2, now, AppUtils.packFloatPair(left, bottom), AppUtils.packFloatPair(right, 0.0f), strokeWidth, 1, 480);
                return unit;
        }
    }
}
