/*
 * Immutable pairing of a transaction id with the block time that confirms it, exposed through
 * getters only.
 */
package org.pelrador;

/** A transaction anchored in a confirming block. */
public final class Anchor {
    private final ConfirmationBlockTime confirmationBlockTime;
    private final Txid txid;

    public Anchor(ConfirmationBlockTime confirmationBlockTime, Txid txid) {
        this.confirmationBlockTime = confirmationBlockTime;
        this.txid = txid;
    }

    public final ConfirmationBlockTime getConfirmationBlockTime() {
        return confirmationBlockTime;
    }

    public final Txid getTxid() {
        return txid;
    }
}
