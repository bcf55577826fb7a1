package app.tor;

/**
 * Tor is being restarted. NetworkChangeCollector starts no second restart while the state is this;
 * TorManager as the files hold it marks a restart by StartingState(0) and pendingRestarts instead,
 * and never sets it.
 */
public final class TorRestarting extends TorState {
}
