/*
 * Event carrying a peer count that toString shows as n. GeboRounds.toStatus gives it no status,
 * and equality compares the count alone.
 */
package app.zaldanix;

import app.util4.SharedHelpers;

public final class Peers extends SharedHelpers {
    public final int count;

    public Peers(int i) {
        super(14);
        this.count = i;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Peers) && this.count == ((Peers) obj).count;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The count itself is the hash.
        return this.count;
    }

    @Override // java.lang.Object
    public String toString() {
        return "Peers(n=" + this.count + ")";
    }
}
