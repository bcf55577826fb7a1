package app.norravio;

/**
 * Mutable per-relay record. Only url is fixed at construction.
 */
public final class RelayConnection {
    public int attempts;
    public boolean closed;
    public boolean done;
    public Exception error;
    public A.l_2 job;
    /**
     * The open socket of the current attempt; null while none is open.
     */
    public app.net.RelaySession socket;
    /**
     * Handlers compare this by reference against the store's expected state.
     */
    public Object state;
    public final String url;

    public RelayConnection(final String url) {
        super();
        this.url = url;
    }
}
