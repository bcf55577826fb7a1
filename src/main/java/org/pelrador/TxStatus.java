/*
 * Holds four chain-status values exactly as handed to the constructor and returns them through
 * getters. confirmed is stored on its own, so nothing here checks that blockHeight, blockHash and
 * blockTime agree with it or with each other.
 */
package org.pelrador;

/** Where a transaction stands in the chain, as an Esplora server reports it. */
public final class TxStatus {
    private final boolean confirmed;
    private final I3.u_2 blockHeight;
    private final BlockHash blockHash;
    private final I3.w_2 blockTime;

    public TxStatus(boolean confirmed, I3.u_2 blockHeight, BlockHash blockHash, I3.w_2 blockTime, Object $constructor_marker) {
        this.confirmed = confirmed;
        this.blockHeight = blockHeight;
        this.blockHash = blockHash;
        this.blockTime = blockTime;
    }

    public final boolean getConfirmed() {
        return confirmed;
    }

    public final I3.u_2 getBlockHeight_0hXNFcg() {
        return blockHeight;
    }

    public final BlockHash getBlockHash() {
        return blockHash;
    }

    public final I3.w_2 getBlockTime_6VbMDqA() {
        return blockTime;
    }
}
