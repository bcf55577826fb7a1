package app.norravio;

/**
 * Two stateless instances without equals, so they compare by identity.
 */
public final class SingletonState extends PeerRecord {
    public static final SingletonState FIRST = new SingletonState();
    public static final SingletonState SECOND = new SingletonState();
}
