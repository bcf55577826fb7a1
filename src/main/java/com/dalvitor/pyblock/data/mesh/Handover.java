/*
 * Wraps one byte array as a value object, with equality on the array reference, a hash over its
 * contents and a readable rendering of its bytes.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import util.HashMix;

public final class Handover extends MeshCodec3 {

    public final byte[] envelope;

    /**
     * The array is stored as given, not copied, so later writes by the caller show through this
     * object.
     */
    public Handover(byte[] envelope) {
        this.envelope = envelope;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Handover)) {
            return false;
        }
        Handover o = (Handover) obj;
        // The envelope arrays are compared by reference, not by content.
        if (!Intrinsics.areEqual(this.envelope, o.envelope)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal objects share one array and so one hash, while distinct arrays holding the same
        // bytes hash alike yet stay unequal.
        return java.util.Arrays.hashCode(this.envelope);
    }

    @Override
    public final String toString() {
        return HashMix.concat("Handover(envelope=", java.util.Arrays.toString(this.envelope) , ")");
    }
}
