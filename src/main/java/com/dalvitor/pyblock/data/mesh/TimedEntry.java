package com.dalvitor.pyblock.data.mesh;

/** A map value stamped with when it was seen (PruneFilter 12 drops those seen 600 or more seconds ago). */
public final class TimedEntry {
    public final long seenAt;

    public TimedEntry(long seenAt) {
        this.seenAt = seenAt;
    }
}
