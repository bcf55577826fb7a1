package app.tor;

/**
 * The embedded Tor client's state (TorManager.state): stopped, starting with a bootstrap percent,
 * idle (bootstrapped and ready to carry connections) or failed. Connected is the ready state.
 */
public abstract class TorState {
    public static final TorState Connected = IdleState.INSTANCE;
}
