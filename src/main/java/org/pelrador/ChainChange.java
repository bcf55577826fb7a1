package org.pelrador;

/** A block hash added (or, when null, removed) at a height of a wallet's local chain. */
public final class ChainChange {
    private final int height;
    private final BlockHash hash;

    public ChainChange(int height, BlockHash hash) {
        this.height = height;
        this.hash = hash;
    }

    public final int getHeight_pVg5ArA() {
        return height;
    }

    public final BlockHash getHash() {
        return hash;
    }
}
