package app.dm;

/**
 * Thrown by IdentityVerifier.parseEvent when a device-list event breaks one of its rules; the
 * message is the short reason ("d", "expiration", "proof", …).
 */
public final class PendingRemovals extends Exception {
    public PendingRemovals(String reason) {
        super(reason);
    }
}
