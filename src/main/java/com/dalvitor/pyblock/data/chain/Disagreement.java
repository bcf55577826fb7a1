package com.dalvitor.pyblock.data.chain;

/** Reported instead of a comparison while the peer source is synced, with its height. */
public final class Disagreement extends VerifyEvent {
    /**
     * Height of the synced peer source, not a scanned or compared height.
     */
    public final int height;

    public Disagreement(int height) {
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Disagreement)) return false;
        Disagreement other = (Disagreement) obj;
        return height == other.height;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(height);
    }

    @Override
    public String toString() {
        return "Disagrees(height=" + height + ")";
    }
}
