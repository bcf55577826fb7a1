/*
 * Event carrying a count that toString shows as n; GeboRounds.toStatus maps it to SIGN, whatever
 * the count.
 */
package app.zaldanix;

import app.util4.SharedHelpers;

public final class SignNeeded extends SharedHelpers {
    public final int count;

    public SignNeeded(int i) {
        super(14);
        this.count = i;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SignNeeded) && this.count == ((SignNeeded) obj).count;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The count is the hash, so equal counts always hash alike.
        return this.count;
    }

    @Override // java.lang.Object
    public String toString() {
        return "SignNeeded(n=" + this.count + ")";
    }
}
