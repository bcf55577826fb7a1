/*
 * Immutable holder of prekey bytes with creation and expiry times; equality and hash use all three
 * fields.
 */
package com.dalvitor.pyblock.data.mesh;

import app.strings.HashMix;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.util.Arrays;

public final class Prekey {
    public final byte[] prekey;
    public final long created;
    public final long expires;

    /**
     * Arguments come in the order created, expires, then the bytes, unlike the field order.
     * Swapping the two longs still compiles but stores the times reversed.
     */
    public Prekey(long j, long j2, byte[] bArr) {
        this.prekey = bArr;
        this.created = j;
        this.expires = j2;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Prekey)) {
            return false;
        }
        Prekey prekey = (Prekey) other;
        if (!X3.j_2.a(this.prekey, prekey.prekey) || this.created != prekey.created || this.expires != prekey.expires) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the array by content, mixes in created, then adds expires. A null prekey array
     * contributes 0.
     */
    public int hashCode() {
        return Long.hashCode(this.expires) + HashMix.hashLong(Arrays.hashCode(this.prekey) * 31, 31, this.created);
    }

    public String toString() {
        StringBuilder sbConcatThree = BlakeHelpers.concatThree("Prekey(prekey=", Arrays.toString(this.prekey), ", created=");
        sbConcatThree.append(this.created);
        sbConcatThree.append(", expires=");
        return HashMix.finishLong(this.expires, ")", sbConcatThree);
    }
}
