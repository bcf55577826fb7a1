package org.pelrador;

/** The block that confirms a transaction and that block's time. */
public final class ConfirmationBlockTime {
    private final BlockId blockId;
    private final long confirmationTime;

    public ConfirmationBlockTime(BlockId blockId, long confirmationTime) {
        this.blockId = blockId;
        this.confirmationTime = confirmationTime;
    }

    public final BlockId getBlockId() {
        return blockId;
    }

    public final long getConfirmationTime_s_VKNKU() {
        return confirmationTime;
    }
}
