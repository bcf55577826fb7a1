package org.pelrador;

/** A transaction evicted from the mempool and when. */
public final class EvictedTx {
    private final Txid txid;
    private final long evictedAt;

    public EvictedTx(Txid txid, long evictedAt) {
        this.txid = txid;
        this.evictedAt = evictedAt;
    }

    public final Txid getTxid() {
        return txid;
    }

    public final long getEvictedAt_s_VKNKU() {
        return evictedAt;
    }
}
