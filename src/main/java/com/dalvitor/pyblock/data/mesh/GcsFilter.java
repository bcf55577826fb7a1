/*
 * Immutable holder for a byte array plus the numbers p, m and included, with field-by-field equals
 * and printable output.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.Arrays;

public final class GcsFilter {

    public final byte[] data;

    public final long m;

    public final int included;

    public final int p;

    /**
     * Parameters arrive as m, data, p, included, not in field order; the array is stored by
     * reference, so later writes by the caller show through.
     */
    public GcsFilter(long m, byte[] data, int p, int included) {
        this.p = p;
        this.m = m;
        this.data = data;
        this.included = included;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GcsFilter)) {
            return false;
        }
        GcsFilter gcsFilter = (GcsFilter) obj;
        if (this.p != gcsFilter.p || this.m != gcsFilter.m || !X3.j_2.a(this.data, gcsFilter.data) || this.included != gcsFilter.included) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = A.n_2.f(Integer.hashCode(this.p) * 31, 31, this.m);
        // Arrays.hashCode hashes the array's contents, so equal bytes in distinct arrays hash
        // alike; terms are folded in the order p, m, data, included.
        return Integer.hashCode(this.included) + ((Arrays.hashCode(this.data) + hash) * 31);
    }

    @Override
    public final String toString() {
        String string = Arrays.toString(this.data);
        return "Gcs(p=" + this.p + ", m=" + this.m + ", data=" + string + ", included=" + this.included + ")";
    }
}
