/*
 * Value pair of envelope bytes and a nonce; equals checks the bytes with X3.j_2.a and then the
 * nonce. hashCode is the nonce hash plus 31 times Arrays.hashCode of the bytes. The array is kept
 * as passed in, so changing it later changes the hash.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.Arrays;

public final class SealedEnvelope {
    public final byte[] envelope;

    public final long nonce;

    public SealedEnvelope(long nonce, byte[] envelope) {
        this.envelope = envelope;
        this.nonce = nonce;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SealedEnvelope)) return false;
        SealedEnvelope that = (SealedEnvelope) other;
        if (!X3.j_2.a(this.envelope, that.envelope)) return false;
        return this.nonce == that.nonce;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.nonce) + (Arrays.hashCode(this.envelope) * 31);
    }

    @Override
    public final String toString() {
        return "Sealed(envelope=" + Arrays.toString(this.envelope) + ", nonce=" + this.nonce + ")";
    }
}
