/*
 * VerifyScanCoroutine fills this from a Comparison. missing, extra and value are the sizes of its
 * missing, extra and valueDiffers sets, height is its height, and timestamp is the wall-clock
 * millis when it is posted.
 */
package com.dalvitor.pyblock.data.chain;

/**
 * The server and the chain disagree, at {@link #height}; the counts name what differed.
 */
public final class Mismatch extends VerifyEvent {
    public final int missing;
    public final int extra;
    public final int value;
    public final int height;
    public final long timestamp;

    public Mismatch(int i, int i2, int i3, int i4, long j) {
        this.missing = i;
        this.extra = i2;
        this.value = i3;
        this.height = i4;
        this.timestamp = j;
    }

    public final int getMissing() {
        return this.missing;
    }

    public final int getExtra() {
        return this.extra;
    }

    public final int getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Mismatch)) return false;
        Mismatch other = (Mismatch) obj;
        // Equality also needs identical timestamps, so repeated reports of the same counts at
        // different times still differ.
        return missing == other.missing && extra == other.extra && value == other.value && height == other.height && timestamp == other.timestamp;
    }

    @Override
    public int hashCode() {
        int hash = (Integer.hashCode(value) + (Integer.hashCode(extra) + Integer.hashCode(missing) * 31) * 31) * 31;
        // For example, with missing 1, extra 0, value 0, height 10 and timestamp 0, the first step
        // gives 961 * 31 = 29791, then (10 + 29791) * 31 = 923831.
        return Long.hashCode(timestamp) + (Integer.hashCode(height) + hash) * 31;
    }

    @Override
    public String toString() {
        return "Mismatch(missing=" + missing + ", extra=" + extra + ", value=" + value + ", height=" + height + ", at=" + timestamp + ")";
    }
}
