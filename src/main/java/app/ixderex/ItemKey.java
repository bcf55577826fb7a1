package app.ixderex;

/**
 * An IxdeRex request as the receive screen and its submit name it: its session id (the endpoint
 * the consent goes to).
 */
public final class ItemKey extends data.PendingRemovals {
    public ItemKey(String id) {
        super(id);
    }

    /** The session the submit answers (RemoteSubmitTask, ixderexFlow). */
    public String getEndpoint() {
        return this.id;
    }
}
