/*
 * Base class for the flow's checked failures; toString returns only the message, without the class
 * name.
 */
package app.ixderex;

public abstract class FlowException extends Exception {
    public final String message;

    public FlowException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String toString() {
        return this.message;
    }
}
