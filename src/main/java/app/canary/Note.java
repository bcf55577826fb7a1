/*
 * Value type pairing a word index, a kind and a timestamp, with equality and hashing over all
 * three fields.
 */
package app.canary;

/**
 * A note of a given kind at a word index, with its time.
 */
public final class Note {

    public final int index;
    public final MeshService kind;
    public final long timestamp;

    public Note(int index, MeshService kind, long timestamp) {
        this.index = index;
        this.kind = kind;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Note)) {
            return false;
        }
        Note other = (Note) o;
        if (index != other.index) {
            return false;
        }
        // Kinds are compared by reference, so equal notes must share the same kind instance.
        if (kind != other.kind) {
            return false;
        }
        return timestamp == other.timestamp;
    }

    @Override
    public final int hashCode() {
        // Combines fields as (index*31 + kind hash)*31 + timestamp hash; for example index 1, kind
        // hash 2 and timestamp 3 give (31+2)*31+3 = 1026.
        int result = Integer.hashCode(index) * 31;
        // Calling kind.hashCode means hashing needs a non-null kind, although equals alone accepts
        // null kinds.
        result = (kind.hashCode() + result) * 31;
        return Long.hashCode(timestamp) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Note(index=").append(index).append(", kind=").append(kind).append(", at=");
        return A.n_2.j(timestamp, ")", builder);
    }
}
