package org.pelrador;

/** A block of the chain: its height and hash. */
public final class BlockId {
    private final int height;
    private final BlockHash hash;

    public BlockId(int height, BlockHash hash) {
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
