/*
 * Holds an acknowledgement secret as a MeshCodec3 subtype; its hash code and string form go by the
 * bytes of ackSecret rather than the array reference.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.Arrays;

public final class GotAck extends MeshCodec3 {

    public final byte[] ackSecret;

    public GotAck(byte[] ackSecret) {
        this.ackSecret = ackSecret;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof GotAck) && X3.j_2.a(this.ackSecret, ((GotAck) obj).ackSecret);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(this.ackSecret);
    }

    @Override // java.lang.Object
    public final String toString() {
        return A.n_2.z("Got(ackSecret=", Arrays.toString(this.ackSecret), ")");
    }
}
