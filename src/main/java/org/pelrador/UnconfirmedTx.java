package org.pelrador;

/** A transaction seen in the mempool and when it was last seen there. */
public final class UnconfirmedTx {
    private final Transaction tx;
    private final long lastSeen;

    public UnconfirmedTx(Transaction tx, long lastSeen, Object $constructor_marker) {
        this.tx = tx;
        this.lastSeen = lastSeen;
    }

    public final Transaction getTx() {
        return tx;
    }

    public final long getLastSeen_s_VKNKU() {
        return lastSeen;
    }
}
