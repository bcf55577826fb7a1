package com.dalvitor.pyblock.data.mesh;

import java.util.ArrayList;

/**
 * Pairs a list of entries with a timestamp in milliseconds. The list is stored as given, not
 * copied.
 */
public final class MeshTimedList extends MeshCodec3 {
    public final ArrayList entries;
    public final long timestampMs;

    public MeshTimedList(long j, ArrayList list) {
        this.timestampMs = j;
        this.entries = list;
    }
}
