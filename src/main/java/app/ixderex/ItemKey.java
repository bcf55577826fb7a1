package app.ixderex;

/**
 * An IxdeRex request as the receive screen and its submit name it: its session id (the endpoint
 * the consent goes to).
 */
public final class ItemKey {
    public final String id;

    public ItemKey(String id) {
        this.id = id;
    }

    /** The session the submit answers (RemoteSubmitTask, ixderexFlow). */
    public String getEndpoint() {
        return this.id;
    }
}
