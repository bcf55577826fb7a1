/*
 * Immutable prekey record holding an owner, a signing key string, creation and expiry times and an
 * optional kem string. hasKem reports whether a kem is present. equals compares all five fields,
 * with the three strings going through X3.j_2.a. hashCode folds the same five fields in and counts
 * a null kem as 0.
 */
package app.dm;

import app.common.HashMix;
import app.format.ComposeHelpers;

public final class Prekey {
    public final long createdAt;
    public final long expiresAt;
    public final String kem;
    public final String owner;
    public final String signingKey;

    /**
     * The two times come first and the three strings after, in owner, signing key, kem order.
     * Owner and signing key go to X3.j_2.f with the labels "owner" and "spk". kem is the one field
     * the code handles as possibly null.
     */
    public Prekey(long j, long j2, String str, String str2, String str3) {
        X3.j_2.f("owner", str);
        X3.j_2.f("spk", str2);
        this.owner = str;
        this.signingKey = str2;
        this.createdAt = j;
        this.expiresAt = j2;
        this.kem = str3;
    }

    public final boolean hasKem() {
        return this.kem != null;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Prekey)) {
            return false;
        }
        Prekey prekey = (Prekey) other;
        if (!X3.j_2.a(this.owner, prekey.owner)) {
            return false;
        }
        if (!X3.j_2.a(this.signingKey, prekey.signingKey)) {
            return false;
        }
        if (this.createdAt != prekey.createdAt) {
            return false;
        }
        if (this.expiresAt != prekey.expiresAt) {
            return false;
        }
        // kem is compared with the same helper as the other strings, so two prekeys that both lack
        // a kem can still be equal.
        if (!X3.j_2.a(this.kem, prekey.kem)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int mixLong = HashMix.mixLong(HashMix.mixLong(A.n_2.h(this.signingKey, this.owner.hashCode() * 31, 31), 31, this.createdAt), 31, this.expiresAt);
        String str = this.kem;
        // A null kem adds 0, so a prekey without a kem hashes as the mixed owner, key and time
        // values alone.
        return mixLong + (str == null ? 0 : str.hashCode());
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("Prekey(owner=");
        sb.append(this.owner);
        // The signing key is printed under the label spk, matching the constructor's check label.
        sb.append(", spk=");
        sb.append(this.signingKey);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(", expiresAt=");
        sb.append(this.expiresAt);
        sb.append(", kem=");
        return ComposeHelpers.appendFieldAndClose(sb, this.kem, ")");
    }
}
