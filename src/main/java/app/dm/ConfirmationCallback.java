/*
 * Reacts to the outcome of sending one event, with the kind fixed at construction choosing the
 * branch g runs. Kind 0 takes an Integer result from a mesh attempt, clears the attempt mark and,
 * when the event's outbox entry went out over the mesh, replays a relay-style acceptance through
 * the view model. The other kinds take a Boolean and hand the event to onRumorTaken.
 */
package app.dm;

import app.canary.DataWiper;
import org.json.JSONArray;

public final class ConfirmationCallback implements W3.c_2 {
    public final int kind;
    public final ChatViewModel relay;
    public final NostrEvent event;

    public ConfirmationCallback(ChatViewModel chatViewModel, NostrEvent nostrEvent, int i) {
        this.kind = i;
        this.relay = chatViewModel;
        this.event = nostrEvent;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.kind) {
            case 0:
                Integer num = (Integer) obj;
                ChatViewModel chatViewModel = this.relay;
                NostrEvent nostrEvent = this.event;
                // Cleared before any check, so the attempt mark goes away even when the result is
                // null or non-zero, or a wipe is running.
                chatViewModel.meshAttempted.remove(nostrEvent.id);
                if (!DataWiper.isWiping() && num != null && num.intValue() == 0) {
                    String str = nostrEvent.id;
                    QueueEntry findByWrapId = chatViewModel.outbox.findByWrapId(str);
                    if (findByWrapId != null && findByWrapId.meshed) {
                        // Builds ["OK", id, true, ""], the shape of a Nostr relay acceptance, so
                        // onRelayMessage handles the mesh delivery as if a relay had accepted the
                        // event.
                        String jSONArray = new JSONArray().put("OK").put(str).put(true).put("").toString();
                        X3.j_2.e("toString(...)", jSONArray);
                        ChatViewModel.onRelayMessage(chatViewModel, jSONArray);
                    }
                }
                return I3.B_2.a;
            case 1:
                // Kinds 1, 2 and any other value behave the same: only a true result outside a
                // data wipe reaches onRumorTaken.
                if (((Boolean) obj).booleanValue() && !DataWiper.isWiping()) {
                    this.relay.onRumorTaken(this.event);
                }
                return I3.B_2.a;
            case 2:
                if (((Boolean) obj).booleanValue() && !DataWiper.isWiping()) {
                    this.relay.onRumorTaken(this.event);
                }
                return I3.B_2.a;
            default:
                if (((Boolean) obj).booleanValue() && !DataWiper.isWiping()) {
                    this.relay.onRumorTaken(this.event);
                }
                return I3.B_2.a;
        }
    }
}
