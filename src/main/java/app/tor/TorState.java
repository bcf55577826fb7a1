package app.tor;

/**
 * The embedded Tor client's state (TorManager.state): stopped, starting with a bootstrap percent,
 * idle (bootstrapped and ready to carry connections) or failed.
 */
public abstract class TorState {
}
