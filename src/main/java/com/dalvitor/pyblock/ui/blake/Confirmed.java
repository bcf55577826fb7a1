/*
 * Holds one satoshi count; equals, hashCode and toString depend only on sats, so two instances
 * built with 1000 compare equal and hash alike.
 */
package com.dalvitor.pyblock.ui.blake;

public final class Confirmed extends AddressCache {
    public final long sats;

    public Confirmed(long sats) {
        this.sats = sats;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Confirmed)) {
            return false;
        }
        Confirmed qsBalanceCache = (Confirmed)object;
        return this.sats == qsBalanceCache.sats;
    }

    /**
     * Long.hashCode folds the 64-bit value into an int, which keeps the hash consistent with
     * equals on sats.
     */
    public final int hashCode() {
        return Long.hashCode(this.sats);
    }

    @Override
    public final String toString() {
        return "Confirmed(sats=" + this.sats + ")";
    }
}
