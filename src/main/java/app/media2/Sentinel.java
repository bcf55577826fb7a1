package app.media2;

/**
 * Result marker with no fields and four shared instances: NONE, UNKNOWN, PENDING and FAILED.
 */
public final class Sentinel extends Result {
    public static final Sentinel NONE = new Sentinel();
    public static final Sentinel UNKNOWN = new Sentinel();
    public static final Sentinel PENDING = new Sentinel();
    public static final Sentinel FAILED = new Sentinel();
}
