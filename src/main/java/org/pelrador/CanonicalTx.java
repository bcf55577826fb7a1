package org.pelrador;

/** A transaction of a wallet's canonical history and where it stands in the chain. */
public final class CanonicalTx {
    private final Transaction transaction;
    private final ChainPosition chainPosition;

    public CanonicalTx(Transaction transaction, ChainPosition chainPosition) {
        this.transaction = transaction;
        this.chainPosition = chainPosition;
    }

    public final Transaction getTransaction() {
        return transaction;
    }

    public final ChainPosition getChainPosition() {
        return chainPosition;
    }
}
