/*
 * Value triple of id bytes, a PacketKind and a timestamp; equals checks id with X3.j_2.a, kind by
 * reference, then timestamp. hashCode nests with factor 31: (Arrays.hashCode(id) × 31 + kind hash)
 * × 31 + timestamp hash. The id array is kept as passed in.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.Arrays;

public final class StoredEntry {
    public final byte[] id;

    public final PacketKind kind;

    public final long timestamp;

    public StoredEntry(byte[] id, PacketKind kind, long timestamp) {
        this.id = id;
        this.kind = kind;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StoredEntry)) return false;
        StoredEntry that = (StoredEntry) other;
        if (!X3.j_2.a(this.id, that.id)) return false;
        if (this.kind != that.kind) return false;
        return this.timestamp == that.timestamp;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.timestamp) + ((this.kind.hashCode() + (Arrays.hashCode(this.id) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Stored(id=" + Arrays.toString(this.id) + ", kind=" + this.kind + ", ts=" + this.timestamp + ")";
    }
}
