/*
 * Immutable value pairing a string key with a long amount. Equality and hashing use both fields,
 * so two refs match only when key and value are both equal.
 */
package app.zaldanix;

import app.checks.Intrinsics;
import app.format.HashMix;

public final class CoinRef {
    public final String key;
    public final long value;

    /**
     * A null key is rejected here, so equals and hashCode can dereference it freely.
     */
    public CoinRef(String key, long value) {
        Intrinsics.checkParameterNotNull("key", key);
        this.key = key;
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoinRef)) {
            return false;
        }
        CoinRef coinRef = (CoinRef) obj;
        if (Intrinsics.areEqual(this.key, coinRef.key)) {
            return this.value == coinRef.value;
        }
        return false;
    }

    public final int hashCode() {
        int result = this.key.hashCode() * 31;
        long value = this.value;
        // The long is folded by XORing its high and low 32 bits, then added to the key hash times
        // 31.
        return ((int) (value ^ (value >>> 32))) + result;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("CoinRef(key=");
        builder.append(this.key);
        builder.append(", value=");
        return HashMix.appendAndClose(this.value, ")", builder);
    }
}
