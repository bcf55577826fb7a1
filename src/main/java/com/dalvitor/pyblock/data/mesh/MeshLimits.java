package com.dalvitor.pyblock.data.mesh;

import java.util.HashMap;

/**
 * The mesh node's send limiter: per key the timestamps of recent sends, oldest first (the
 * maintenance tick drops those older than ttlMillis), and the count of sends charged but not done.
 */
public final class MeshLimits {
    public final long ttlMillis;
    public final HashMap entries = new HashMap();
    public int pendingCount;

    public MeshLimits(long ttlMillis) {
        this.ttlMillis = ttlMillis;
    }
}
