/*
 * A TierResult variant that carries a single TierErrorKind. Its hash follows that error, and
 * toString prints it as Failed(error=...).
 */
package com.dalvitor.pyblock.data.net;

public final class TierFailed extends TierResult {
    public final TierErrorKind error;

    public TierFailed(TierErrorKind error) {
        this.error = error;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TierFailed)) {
            return false;
        }
        // Uses == rather than equals(), so two failures match only when they hold the same error
        // reference.
        return this.error == ((TierFailed) obj).error;
    }

    public final int hashCode() {
        return this.error.hashCode();
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Failed(error=");
        sb2.append(this.error);
        sb2.append(')');
        return sb2.toString();
    }
}
