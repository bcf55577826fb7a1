/*
 * Carries one transaction's effect on a wallet as eight values fixed at construction. The
 * constructor stores each argument as given, with no null or range checks, and each getter returns
 * the stored reference unchanged. Nothing here relates the fields to one another, so sent,
 * received, fee and balanceDelta are never checked against each other.
 */
package org.pelrador;

/** What a transaction does to a wallet: amounts sent and received, fee, balance change, place in the chain. */
public final class TxDetails {
    private final Txid txid;
    private final Amount sent;
    private final Amount received;
    private final Amount fee;
    private final FeeRate feeRate;
    /**
     * A plain signed long rather than an Amount like the fields around it, so it can hold a
     * negative change.
     */
    private final long balanceDelta;
    private final ChainPosition chainPosition;
    private final Transaction tx;

    public TxDetails(Txid txid, Amount sent, Amount received, Amount fee, FeeRate feeRate, long balanceDelta, ChainPosition chainPosition, Transaction tx) {
        this.txid = txid;
        this.sent = sent;
        this.received = received;
        this.fee = fee;
        this.feeRate = feeRate;
        this.balanceDelta = balanceDelta;
        this.chainPosition = chainPosition;
        this.tx = tx;
    }

    public final Txid getTxid() {
        return txid;
    }

    public final Amount getSent() {
        return sent;
    }

    public final Amount getReceived() {
        return received;
    }

    public final Amount getFee() {
        return fee;
    }

    public final FeeRate getFeeRate() {
        return feeRate;
    }

    public final long getBalanceDelta() {
        return balanceDelta;
    }

    public final ChainPosition getChainPosition() {
        return chainPosition;
    }

    public final Transaction getTx() {
        return tx;
    }
}
