/*
 * Value holder carrying a resend list, a long named stale and a prekey flag, compared, hashed and
 * printed by those three fields.
 */
package app.dm;

import util.HashMix;

import java.util.List;

public final class ResetResult {
    public final boolean freshPrekey;
    public final List resend;
    public final long stale;

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through
     * equals, hashCode and toString.
     */
    public ResetResult(long stale, List resend, boolean freshPrekey) {
        this.resend = resend;
        this.stale = stale;
        this.freshPrekey = freshPrekey;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResetResult)) {
            return false;
        }
        ResetResult other = (ResetResult) obj;
        // The list is compared through X3.j_2.a and the two primitives with ==.
        return X3.j_2.a(this.resend, other.resend) && this.stale == other.stale && this.freshPrekey == other.freshPrekey;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.freshPrekey) + HashMix.mix(this.resend.hashCode() * 31, 31, this.stale);
    }

    public final String toString() {
        return "ResetResult(resend=" + this.resend + ", stale=" + this.stale + ", freshPrekey=" + this.freshPrekey + ")";
    }
}
