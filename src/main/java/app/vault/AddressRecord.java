package app.vault;

/**
 * A one-use confirmation token for a payment (RequestGate.acquireLease): its id, what it confirms,
 * and when it was given. ConfirmationGuard spends it.
 */
public final class AddressRecord {
    public final long id;
    public final ChainMode chain;
    public final long createdMs;

    public AddressRecord(long id, ChainMode chain, long createdMs) {
        this.id = id;
        this.chain = chain;
        this.createdMs = createdMs;
    }
}
