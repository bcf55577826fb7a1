/*
 * One function object whose behaviour is picked by kind. Case 0 decides whether one of the user's
 * own direct messages should be sent again. Case 1 records an echo in SendHistory. Case 2 strokes
 * reaction icon shapes on a canvas. Case 3 runs a callback at most once per interval. The default
 * case advances a shared counter and forwards it. Each case casts payload, state and value to its
 * own types, so a Callback must be built with the types its kind expects; the second constructor
 * fixes kind to 1.
 */
package app.dm;

import com.dalvitor.pyblock.data.blake.SendHistory;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.IconType;
import com.dalvitor.pyblock.ui.blake.ReactionIcon;
import com.dalvitor.pyblock.ui.blake.ReplyBubble;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Callback implements W3.c_2 {
    public final int kind;
    public final Object payload;
    /**
     * The meaning depends on kind: the TTL reference time in case 0, the first argument to
     * SendHistory.record in case 1, the argument passed to every base stroke in case 2, the
     * minimum gap in case 3, and the value forwarded beside the counter by default.
     */
    public final long intervalMillis;
    public final Object state;

    public Callback(int kind, long intervalMillis, Object payload, Object state) {
        this.kind = kind;
        this.payload = payload;
        this.intervalMillis = intervalMillis;
        this.state = state;
    }

    public Callback(long intervalMillis, String payload, v0.U_2 state) {
        this.kind = 1;
        this.intervalMillis = intervalMillis;
        this.payload = payload;
        this.state = state;
    }

    public Callback(Serializable payload, Object state, long intervalMillis, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.state = state;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public final Object g(Object value) {
        I3.B_2 unit = I3.B_2.a;
        long j9 = this.intervalMillis;
        Object state = this.state;
        Object payload = this.payload;
        switch (this.kind) {
            case 0: {
                QueueEntry entry = (QueueEntry) value;
                X3.j_2.f("e", entry);

                // Find the message whose id matches the entry's rumor id
                DmMessage target = null;
                // Scans every conversation list and stops at the first message whose id equals the
                // entry's rumorId; target is reset for each list, so only a real match survives
                // the outer break.
                for (List<DmMessage> msgs : ((Map<String, List<DmMessage>>) payload).values()) {
                    target = null;
                    for (DmMessage m : msgs) {
                        if (X3.j_2.a(m.id, entry.rumorId)) {
                            target = m;
                            break;
                        }
                    }
                    if (target != null) break;
                }

                // A meshed entry only needs the message to be the user's own and unexpired. An
                // unmeshed one also needs delivery other than OK and no SENT status in the view
                // model's current state, so a message that is OK or SENT never returns true here.
                if (entry.meshed) {
                    if (target != null && target.mine) {
                        List allowed = DmTtlStore.allowedTtls;
                        if (!DmTtlStore.isExpired(target.expiresAt, j9)) {
                            if (target != null) {
                                return true;
                            }
                        }
                    }
                } else {
                    if (target != null && target.mine) {
                        if (target.delivery != DeliveryStatus.OK) {
                            NostrUiState snapshot = (NostrUiState) ((ChatViewModel) state).stateFlow.getValue();
                            boolean alreadySent = snapshot.sendStatus.get(entry.rumorId) == SendStatus.SENT;
                            if (!alreadySent) {
                                List allowed = DmTtlStore.allowedTtls;
                                if (!DmTtlStore.isExpired(target.expiresAt, j9)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }
            case 1: {
                String echo = (String) value;
                SendHistory sendHistory = SendHistory.INSTANCE;
                // The known-node set is read from the state holder at call time, so record sees
                // its current value.
                Set<String> knownNodes = (Set<String>) ((v0.U_2) state).getValue();
                sendHistory.record(j9, echo, (String) payload, knownNodes);
                return unit;
            }
            case 2: {
                Q0.d_2 drawScope = (Q0.d_2) value;
                X3.j_2.f("$this$Canvas", drawScope);

                // Shape coordinates are scaled by one hundredth of the value N0.f_2.d gives for
                // drawScope.g(). With 200, the point (50, 25) lands at (100, 50) and a CAST stroke
                // is 12 * 2 = 24 wide.
                float scale = N0.f_2.d(drawScope.g()) / 100f;
                IconType iconType = (IconType) payload;
                float t = iconType == IconType.ENGRAVED ? 5f : iconType == IconType.CAST ? 12f : 11f;
                float v = t * scale;
                // ENGRAVED gets cap value 2 and every other icon type gets 1; the value is passed
                // straight to Q0.d_2.T.
                int cap = iconType == IconType.ENGRAVED ? 2 : 1;
                List<ReactionIcon> icons = (List<ReactionIcon>) state;

                for (ReactionIcon icon : icons) {
                    // Each shape array is read as two points, (s[0], s[1]) and (s[2], s[3]), and
                    // drawn as one stroke between them.
                    for (float[] s : (ArrayList<float[]>) icon.shapes) {
                        Q0.d_2.T(drawScope, j9, D.j_2.e(s[0] * scale, s[1] * scale),
                                D.j_2.e(s[2] * scale, s[3] * scale), v, cap, 480);
                    }
                }

                // Shine highlights over strokes
                if (iconType == IconType.TEMPERED) {
                    // This pass runs after all base strokes, so the narrower 3.5 * scale highlight
                    // lines are drawn over them.
                    for (ReactionIcon icon : icons) {
                        for (float[] s : (ArrayList<float[]>) icon.shapes) {
                            Q0.d_2.T(drawScope, O0.v_2.b(BlakeTheme.colorWhite, 0.55f),
                                    D.j_2.e(s[0] * scale, s[1] * scale), D.j_2.e(s[2] * scale, s[3] * scale),
                                    3.5f * scale, 1, 480);
                        }
                    }
                }

                return unit;
            }
            case 3: {
                Long l9 = (Long) value;
                X3.u_2 last = (X3.u_2) payload;
                // Throttle: with j9 = 1000 and last.b = 5000, a value of 5600 does nothing, while
                // 6000 stores 6000 and calls state.h with the current wall-clock time in seconds.
                if (l9 - last.b >= j9) {
                    last.b = l9;
                    double seconds = System.currentTimeMillis() / 1000.0;
                    v0.w_2 reducedMotion = ReplyBubble.reducedMotionLocal;
                    ((v0.X_2) state).h(seconds);
                }
                return unit;
            }
            default: {
                Integer delta = (Integer) value;
                X3.u_2 last = (X3.u_2) this.payload;
                // The Integer delta is added to the shared counter in place, so later calls build
                // on it: last.b = 10 and delta 3 store 13, then function2 gets 13 and j9.
                long u10 = last.b + delta.intValue();
                last.b = u10;
                Long l9 = Long.valueOf(u10);
                W3.e function2 = (W3.e) state;
                function2.f(l9, Long.valueOf(j9));
                return unit;
            }
        }
    }
}
