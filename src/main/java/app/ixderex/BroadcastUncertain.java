/*
 * A FlowException whose shared INSTANCE carries the message "broadcastUncertain", so callers can
 * reuse one object.
 */
package app.ixderex;

public final class BroadcastUncertain extends FlowException {
    public static final BroadcastUncertain INSTANCE = new BroadcastUncertain("broadcastUncertain");

    public BroadcastUncertain(String message) {
        super(message);
    }
}
