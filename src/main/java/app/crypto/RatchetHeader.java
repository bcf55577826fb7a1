/*
 * Immutable value holding a dh string and two counters, pn and n. Equality and hashing cover all
 * three fields, so headers with the same values behave as the same key in hash-based collections.
 */
package app.crypto;

import A.HashMix;
import X3.Intrinsics;

public final class RatchetHeader {
    public final String dh;
    public final int pn;
    public final int n;

    public RatchetHeader(String dh, int pn, int n) {
        this.dh = dh;
        this.pn = pn;
        this.n = n;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RatchetHeader)) {
            return false;
        }
        RatchetHeader other = (RatchetHeader) o;
        String otherDh = other.dh;
        if (!Intrinsics.areEqual(this.dh, otherDh)) {
            return false;
        }
        if (pn != other.pn) {
            return false;
        }
        return n == other.n;
    }

    @Override
    public final int hashCode() {
        // dh must be non-null here, or hashCode throws NullPointerException.
        int result = dh.hashCode() * 31;
        int mixed = HashMix.mix(pn, result, 31);
        return Integer.hashCode(n) + mixed;
    }

    @Override
    public final String toString() {
        return org.pelrador.a_2.b(new StringBuilder("Header(dh=").append(dh).append(", pn=").append(pn)
                .append(", n="), n, ")");
    }
}
