/*
 * Result variant carrying a marker string. It has value equality on that marker, a hash taken from
 * the marker, and an Ok(marker=...) string form.
 */
package app.media2;

import runtime.Equality;
import org.pelrador.StringBuilders;

public final class OkResult extends Result {
    public final String marker;

    public OkResult(String str) {
        this.marker = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OkResult) || !Equality.equal(this.marker, ((OkResult) obj).marker)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // This dereferences marker, so a null marker makes hashCode throw NullPointerException
        // even though equals may still run.
        return this.marker.hashCode();
    }

    public final String toString() {
        return StringBuilders.finish(new StringBuilder("Ok(marker="), this.marker, ")");
    }
}
