/*
 * Immutable header holding an expiry time, an integer hint and an ack byte array, with
 * field-by-field equality, hashing and printing.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.Arrays;

public final class MeshHeader {

    public final byte[] ack;

    public final int hint;

    public final long expiry;

    /**
     * Argument order is expiry, ack, hint; the ack array is kept by reference, not copied.
     */
    public MeshHeader(long expiry, byte[] ack, int hint) {
        this.expiry = expiry;
        this.hint = hint;
        this.ack = ack;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeshHeader)) {
            return false;
        }
        MeshHeader meshHeader = (MeshHeader) obj;
        if (this.expiry != meshHeader.expiry || this.hint != meshHeader.hint || !X3.j_2.a(this.ack, meshHeader.ack)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.ack) + A.n_2.e(this.hint, Long.hashCode(this.expiry) * 31, 31);
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the ack bytes as a bracketed list, or "null" for a null array.
        String string = Arrays.toString(this.ack);
        return "Header(expiry=" + this.expiry + ", hint=" + this.hint + ", ack=" + string + ")";
    }
}
