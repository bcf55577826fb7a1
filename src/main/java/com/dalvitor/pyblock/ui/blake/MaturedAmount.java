/*
 * Value type holding a satoshi amount. Equality and hash depend on sats alone, so two instances
 * with the same amount are interchangeable, and toString gives "Matured(sats=N)".
 */
package com.dalvitor.pyblock.ui.blake;

public final class MaturedAmount extends AddressCache {
    public final long sats;

    public MaturedAmount(long sats) {
        super();
        this.sats = sats;
    }


    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MaturedAmount) {
            return this.sats == ((MaturedAmount) obj).sats;
        }
        return false;
    }

    public final int hashCode() {
        return Long.hashCode(this.sats);
    }

    public final String toString() {
        return A.n_2.j(this.sats, ")", new StringBuilder("Matured(sats="));
    }
}
