package app.ixderex;

/**
 * An IxdeRex request as the receive screen and its submit name it: its session id (the endpoint
 * the consent goes to) and amount, which is also its reference.
 */
public final class ItemKey extends IxderexOffer {
    public ItemKey(String id, long amount) {
        super(id, amount, id);
    }

    /** The session the submit answers (RemoteSubmitTask, ixderexFlow). */
    public String getEndpoint() {
        return this.id;
    }
}
