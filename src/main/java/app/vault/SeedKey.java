/*
 * Immutable value record for one derived key: address, WIF string, public key hex and path.
 * equals, hashCode and toString cover all four fields, and SeedKeyEntry's own equality and hash
 * depend on them.
 */
package app.vault;

import app.checks.Intrinsics;
import app.util2.CommonUtils;

public final class SeedKey {
    public final String address;
    public final String wif;
    public final String pubkeyHex;
    public final String path;

    /**
     * Only pubkeyHex and path are null-checked; address and wif are stored without a check.
     */
    public SeedKey(String address, String wif, String pubkeyHex, String path) {
        Intrinsics.checkParameterIsNotNull("pubkeyHex", pubkeyHex);
        Intrinsics.checkParameterIsNotNull("path", path);
        this.address = address;
        this.wif = wif;
        this.pubkeyHex = pubkeyHex;
        this.path = path;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeedKey)) {
            return false;
        }
        SeedKey other = (SeedKey) obj;
        if (!Intrinsics.areEqual(this.address, other.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wif, other.wif)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pubkeyHex, other.pubkeyHex)) {
            return false;
        }
        return Intrinsics.areEqual(this.path, other.path);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // address.hashCode() is called directly, so hashing needs a non-null address even though
        // the constructor accepts null; wif and pubkeyHex are folded in after it and path's hash
        // is added last.
        return this.path.hashCode() + A.n_2.h(this.pubkeyHex, A.n_2.h(this.wif, this.address.hashCode() * 31, 31), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("SeedKey(address=");
        sb.append(this.address);
        sb.append(", wif=");
        sb.append(this.wif);
        sb.append(", pubkeyHex=");
        sb.append(this.pubkeyHex);
        sb.append(", path=");
        return CommonUtils.appendToString(sb, this.path, ")");
    }
}
