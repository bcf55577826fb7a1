/*
 * Three shared, field-less ActionBundle instances named IDLE, CONNECTING and READY.
 */
package app.norravio;

public final class IdleState extends ActionBundle {
    public static final IdleState IDLE = new IdleState();
    public static final IdleState CONNECTING = new IdleState();
    public static final IdleState READY = new IdleState();
}
