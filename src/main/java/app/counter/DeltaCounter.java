package app.counter;

import helpers.ComposeHelpers;

/**
 * Equality and hash use count only. count is mutable, so changing it while the object sits in a
 * hashed collection strands the entry.
 */
public final class DeltaCounter {
    public int count;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DeltaCounter) {
            if (this.count == ((DeltaCounter) obj).count) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DeltaCounter(count=");
        return ComposeHelpers.appendIntAndChar(sb, this.count, ')');
    }
}
