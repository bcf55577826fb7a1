package app.tor;

/**
 * Tor is being stopped. NetworkChangeCollector starts no restart while the state is this; TorManager
 * as the files hold it goes straight to StoppedState and never sets it.
 */
public final class TorStopping extends TorState {
}
