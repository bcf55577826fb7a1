/*
 * TierResult for success: a tier string and an expiry long, with equality over both.
 */
package com.dalvitor.pyblock.data.net;

public final class TierOk extends TierResult {
    public final String tier;
    public final long tierExpiresAt;

    public TierOk(String tier, long tierExpiresAt) {
        super();
        this.tier = tier;
        this.tierExpiresAt = tierExpiresAt;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TierOk)) {
            return false;
        }
        TierOk tierOk = (TierOk) obj;
        return X3.j_2.a(this.tier, tierOk.tier) && this.tierExpiresAt == tierOk.tierExpiresAt;
    }

    public final int hashCode() {
        // 31 times the tier's hash plus Long.hashCode of the expiry, which XORs its high and low
        // 32 bits; an expiry of 5 adds exactly 5.
        int hashCode = this.tier.hashCode() * 31;
        long expiresAt = this.tierExpiresAt;
        return Long.hashCode(expiresAt) + hashCode;
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Ok(tier=");
        sb2.append(this.tier);
        sb2.append(", tierExpiresAt=");
        // Builds Ok(tier=<tier>, tierExpiresAt= and leaves the number and closing parenthesis to
        // A.n_2.j.
        return A.n_2.j(this.tierExpiresAt, ")", sb2);
    }
}
