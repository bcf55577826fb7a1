/*
 * Value recording why a round ended and whether the user had already signed. GeboRounds.toStatus
 * maps it to CANCELLED_SIGNED or CANCELLED according to signedOut.
 */
package app.zaldanix;

import app.util4.SharedHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class Aborted extends SharedHelpers {
    public final String reason;
    public final boolean signedOut;

    public Aborted(String str, boolean z) {
        super(14);
        this.reason = str;
        this.signedOut = z;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Aborted)) {
            return false;
        }
        Aborted aborted = (Aborted) obj;
        // Equal only when both the reason, compared null-safely, and signedOut match.
        return Intrinsics.areEqual(this.reason, aborted.reason) && this.signedOut == aborted.signedOut;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Multiplies the reason hash by 31 and adds Boolean.hashCode, which is 1231 for true and
        // 1237 for false.
        int result = this.reason.hashCode() * 31;
        return result + Boolean.hashCode(this.signedOut);
    }

    @Override // java.lang.Object
    public String toString() {
        String str = this.reason;
        boolean z = this.signedOut;
        return "Aborted(reason=" + str + ", signedOut=" + z + ")";
    }
}
