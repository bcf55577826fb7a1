/*
 * A TorState carrying no data, shared as one INSTANCE.
 */
package app.tor;

public final class IdleState extends TorState {
    public static final IdleState INSTANCE = new IdleState();
}
