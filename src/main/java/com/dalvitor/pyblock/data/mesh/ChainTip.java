/*
 * Immutable pair of a height and a hash; equals compares both fields, hashCode mixes them, and
 * toString prints them in a Tip(...) form.
 */
package com.dalvitor.pyblock.data.mesh;

import kotlin.jvm.internal.Intrinsics;

public final class ChainTip extends MeshCodec3 {
    public final long height;
    public final String hash;

    public ChainTip(long j, String str) {
        this.height = j;
        this.hash = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChainTip)) {
            return false;
        }
        ChainTip chainTip = (ChainTip) obj;
        if (this.height != chainTip.height) {
            return false;
        }
        return Intrinsics.areEqual(this.hash, chainTip.hash);
    }

    @Override
    public final int hashCode() {
        // Computed as hash.hashCode() + 31 * Long.hashCode(height), so tips that equals treats as
        // equal always get the same hash code.
        return this.hash.hashCode() + (Long.hashCode(this.height) * 31);
    }

    @Override
    public final String toString() {
        return "Tip(height=" + this.height + ", hash=" + this.hash + ")";
    }
}
