/*
 * VerifyScanCoroutine builds this from a comparison's compared count and height, stamped with
 * System.currentTimeMillis().
 */
package com.dalvitor.pyblock.data.chain;

/**
 * Every compared coin agreed, at {@link #height}.
 */
public final class Match extends VerifyEvent {
    public final int coins;
    public final int height;
    public final long timestamp;

    public Match(int i, int i2, long j) {
        this.coins = i;
        this.height = i2;
        this.timestamp = j;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Match)) return false;
        Match other = (Match) obj;
        // The timestamps must also agree, so two matches at one height reported at different times
        // are unequal.
        return coins == other.coins && height == other.height && timestamp == other.timestamp;
    }

    @Override
    public int hashCode() {
        int hash = Integer.hashCode(coins);
        // Folds coins, then height, then timestamp by 31. For example, coins 2, height 5 and
        // timestamp 0 give (62 + 5) * 31 = 2077.
        return Long.hashCode(timestamp) + (Integer.hashCode(height) + hash * 31) * 31;
    }

    @Override
    public String toString() {
        return "Match(coins=" + coins + ", height=" + height + ", at=" + timestamp + ")";
    }
}
