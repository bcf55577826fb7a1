/*
 * Mutable entries map and pending count, with fixed limits maxBytes 8388608 (8 MiB), ttlMillis
 * 60000 and maxItems 20.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.HashMap;

public final class Success {
    public final HashMap entries = new HashMap();
    public int pendingCount;
    public final int maxBytes = 8388608;
    public final long ttlMillis = 60000;
    public final int maxItems = 20;
}
