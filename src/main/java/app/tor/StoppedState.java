package app.tor;

/** Tor is not running. */
public final class StoppedState extends TorState {
    public static final StoppedState INSTANCE = new StoppedState();
}
