/*
 * A FlowException whose shared INSTANCE carries the message "badAddress".
 */
package app.ixderex;

public final class BadAddress extends FlowException {
    public static final BadAddress INSTANCE = new BadAddress("badAddress");

    public BadAddress(String message) {
        super(message);
    }
}
