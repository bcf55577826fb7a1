package app.ixderex;

/**
 * An IxdeRex request as the receive screen and its submit name it: its session id (the endpoint
 * the consent goes to) and amount, which is also its reference, and the fee the receiver's coin adds
 * (the coin picker's summary).
 */
public final class ItemKey extends IxderexOffer {
    public ItemKey(String id, long amount, long fee) {
        super(id, amount, id, fee);
    }

    /** The session the submit answers (RemoteSubmitTask, ixderexFlow). */
    public String getEndpoint() {
        return this.id;
    }
}
