/*
 * A FlowException whose shared INSTANCE carries the message "alreadyBroadcast", so callers can
 * reuse one object.
 */
package app.ixderex;

public final class AlreadyBroadcast extends FlowException {
    public static final AlreadyBroadcast INSTANCE = new AlreadyBroadcast("alreadyBroadcast");

    public AlreadyBroadcast(String message) {
        super(message);
    }
}
