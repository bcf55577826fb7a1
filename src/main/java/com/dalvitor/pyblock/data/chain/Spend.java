/*
 * Value pair that SnapshotBuilder stores in Snapshot.spends for each walked coin with a positive
 * spent height and a known spending txid; by is already lowercased there.
 */
package com.dalvitor.pyblock.data.chain;

/** How a spent coin left: the spending txid and the height it left at. */
public final class Spend {
    public final String by;
    public final int height;

    public Spend(String by, int height) {
        this.by = by;
        this.height = height;
    }

    /**
     * The hash is 31 times the txid hash plus the height hash, and equals compares the same two
     * fields.
     */
    public final int hashCode() {
        return Integer.hashCode(height) + (by.hashCode() * 31);
    }

    public final String toString() {
        return "Spend(by=" + by + ", height=" + height + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Spend)) {
            return false;
        }
        Spend sp = (Spend) obj;
        return X3.Intrinsics.a(by, sp.by) && height == sp.height;
    }
}
