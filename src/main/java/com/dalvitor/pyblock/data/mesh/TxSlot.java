/*
 * Holds a time with protected and settled flags as an immutable value. equals requires all three
 * fields to match, and hashCode is derived from the same three fields, so equal slots hash alike.
 * toString prints every field.
 */
package com.dalvitor.pyblock.data.mesh;

public final class TxSlot {
    public final long at;
    public final boolean isProtected;
    public final boolean isSettled;

    public TxSlot(long at, boolean isProtected, boolean isSettled) {
        this.at = at;
        this.isProtected = isProtected;
        this.isSettled = isSettled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TxSlot)) {
            return false;
        }
        TxSlot that = (TxSlot) other;
        if (this.at != that.at) {
            return false;
        }
        if (this.isProtected != that.isProtected) {
            return false;
        }
        return this.isSettled == that.isSettled;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isSettled) + A.n_2.g(Long.hashCode(this.at) * 31, 31, this.isProtected);
    }

    @Override
    public String toString() {
        return "TxSlot(at=" + this.at + ", protected=" + this.isProtected + ", settled=" + this.isSettled + ")";
    }
}
