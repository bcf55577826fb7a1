/*
 * Five field-less failure singletons; Failure.toMessage tells them apart only by identity, so a
 * newly constructed instance matches none of them and reaches its final throw.
 */
package app.norravio;

public final class SimpleFailure extends Failure {
    public static final SimpleFailure cancelled;
    public static final SimpleFailure expired;
    public static final SimpleFailure offline;
    public static final SimpleFailure refused;
    public static final SimpleFailure unavailable;

    static {
        offline = new SimpleFailure();
        expired = new SimpleFailure();
        refused = new SimpleFailure();
        cancelled = new SimpleFailure();
        unavailable = new SimpleFailure();
    }
}
