/*
 * Event saying a close was asked for and whether this user asked. GeboRounds.toStatus maps it to
 * VOTE when byMe is false and to no status when it is true.
 */
package app.zaldanix;

import app.util4.SharedHelpers;

public final class CloseRequested extends SharedHelpers {
    public final boolean byMe;

    public CloseRequested(boolean z) {
        super(14);
        this.byMe = z;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CloseRequested) && this.byMe == ((CloseRequested) obj).byMe;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Boolean.hashCode gives 1231 or 1237.
        return Boolean.hashCode(this.byMe);
    }

    @Override // java.lang.Object
    public String toString() {
        return "CloseRequested(byMe=" + this.byMe + ")";
    }
}
