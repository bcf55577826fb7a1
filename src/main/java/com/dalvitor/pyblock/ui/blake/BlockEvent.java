package com.dalvitor.pyblock.ui.blake;

/** A new top pool block (its height and stratum) queued on JobQueue by BlakePoolRefresher's refreshPool. */
public final class BlockEvent extends ChatComponentsKt {
    public final int height;
    public final String stratum;

    public BlockEvent(int height, String stratum) {
        this.height = height;
        this.stratum = stratum;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BlockEvent)) return false;
        BlockEvent event = (BlockEvent) other;
        return this.height == event.height && this.stratum.equals(event.stratum);
    }

    public final int hashCode() {
        return Integer.hashCode(this.height) * 31 + this.stratum.hashCode();
    }

    public final String toString() {
        return "BlockEvent(height=" + this.height + ", stratum=" + this.stratum + ")";
    }
}
