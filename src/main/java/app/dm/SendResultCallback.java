/*
 * Turns the result of a send attempt into a relay-style reply or a fallback. Kind 0 maps an
 * Integer code: 0 records an accepted OK for the event, 1 records a rejection with the reason
 * "refused by the relay", and null or any other value runs the fallback. The other kinds take a
 * Boolean, where true hands the event to onRumorTaken and false runs the fallback. During a data
 * wipe neither branch does anything.
 */
package app.dm;

import app.canary.DataWiper;
import org.json.JSONArray;

public final class SendResultCallback implements W3.c_2 {
    public final int kind;
    public final ChatViewModel relay;
    public final NostrEvent event;
    public final W3.a_2 fallback;

    public SendResultCallback(ChatViewModel chatViewModel, NostrEvent nostrEvent, W3.a_2 fallback, int i) {
        this.kind = i;
        this.relay = chatViewModel;
        this.event = nostrEvent;
        this.fallback = fallback;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.kind) {
            case 0:
                Integer num = (Integer) obj;
                if (!DataWiper.isWiping()) {
                    ChatViewModel chatViewModel = this.relay;
                    NostrEvent nostrEvent = this.event;
                    if (num != null && num.intValue() == 0) {
                        // recordRelayReply gets the same array shape a relay would send, so a
                        // local outcome is recorded like a real reply.
                        String jSONArray = new JSONArray().put("OK").put(nostrEvent.id).put(true).put("").toString();
                        X3.j_2.e("toString(...)", jSONArray);
                        ChatViewModel.recordRelayReply(chatViewModel, jSONArray);
                    } else if (num == null || num.intValue() != 1) {
                        this.fallback.a();
                    } else {
                        String jSONArray2 = new JSONArray().put("OK").put(nostrEvent.id).put(false).put("refused by the relay").toString();
                        X3.j_2.e("toString(...)", jSONArray2);
                        ChatViewModel.recordRelayReply(chatViewModel, jSONArray2);
                    }
                }
                return I3.B_2.a;
            default:
                // The wipe check guards both outcomes, so a false result during a wipe also skips
                // the fallback.
                if (((Boolean) obj).booleanValue()) {
                    if (!DataWiper.isWiping()) {
                        this.relay.onRumorTaken(this.event);
                    }
                } else if (!DataWiper.isWiping()) {
                    this.fallback.a();
                }
                return I3.B_2.a;
        }
    }
}
