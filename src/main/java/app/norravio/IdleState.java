package app.norravio;

/**
 * Three stateless instances without equals, so they compare by identity.
 */
public final class IdleState extends ActionBundle {
    public static final IdleState FIRST = new IdleState();
    public static final IdleState SECOND = new IdleState();
    public static final IdleState THIRD = new IdleState();
}
