/*
 * Event carrying a count that toString shows as n; GeboRounds.toStatus maps any Closing to FULL,
 * whatever the count.
 */
package app.zaldanix;

import app.util4.SharedHelpers;

public final class Closing extends SharedHelpers {
    public final int count;

    public Closing(int i) {
        super(14);
        this.count = i;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Closing) && this.count == ((Closing) obj).count;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The count itself is the hash, so equal counts always hash alike.
        return this.count;
    }

    @Override // java.lang.Object
    public String toString() {
        return "Closing(n=" + this.count + ")";
    }
}
