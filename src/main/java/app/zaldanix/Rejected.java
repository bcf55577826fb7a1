/*
 * Event carrying a rejection reason; GeboRounds.toStatus maps it to REJECTED, and the hash follows
 * reason alone.
 */
package app.zaldanix;

import app.util4.SharedHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class Rejected extends SharedHelpers {
    public final String reason;

    public Rejected(String str) {
        super(14);
        this.reason = str;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            // Two distinct objects are equal only when both are Rejected and their reasons are
            // equal, compared null-safely.
            return (obj instanceof Rejected) && Intrinsics.areEqual(this.reason, ((Rejected) obj).reason);
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.reason.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "Rejected(reason=" + this.reason + ")";
    }
}
