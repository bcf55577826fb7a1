package app.tor;

/** Arti did not start. */
public final class FailedState extends TorState {
    public static final FailedState INSTANCE = new FailedState();
}
