/*
 * Pairs a session id, handed to KeyHandler, with a fixed timestamp.
 */
package app.dm;

public final class TimedMessage extends KeyHandler {

    public final long timestamp;

    public TimedMessage(String sessionId, long timestamp) {
        super(sessionId);
        this.timestamp = timestamp;
    }
}
