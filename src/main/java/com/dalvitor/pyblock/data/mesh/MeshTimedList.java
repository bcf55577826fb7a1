package com.dalvitor.pyblock.data.mesh;

import java.util.ArrayList;

/**
 * A batch of block headers (sync reply type 3) and the height of the first one. The list is stored
 * as given, not copied.
 */
public final class MeshTimedList extends MeshCodec3 {
    public final ArrayList headers;
    public final long startHeight;

    public MeshTimedList(long j, ArrayList list) {
        this.startHeight = j;
        this.headers = list;
    }
}
