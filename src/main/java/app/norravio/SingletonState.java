/*
 * Two shared, field-less PeerRecord instances named UNKNOWN and SKIPPED.
 */
package app.norravio;

public final class SingletonState extends PeerRecord {
    public static final SingletonState UNKNOWN = new SingletonState();
    public static final SingletonState SKIPPED = new SingletonState();
}
