/*
 * Remembers string ids with the time they were first seen, in insertion order, so repeats can be
 * detected. markSeen adds new ids and caps the size, and evictExpired drops ids older than the TTL
 * from the front; callers pass the current time to both.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import X3.Intrinsics;

public final class BoundedIdCache {
    public final int maxSize = 1000;
    public final int trimTo = 750;
    public final long ttlMillis;
    /**
     * Maps each id to its first-seen time; iteration order matches time order only while callers
     * pass non-decreasing times.
     */
    public final LinkedHashMap entries;

    public BoundedIdCache() {
        // 300000 ms is five minutes.
        this.ttlMillis = 300000L;
        this.entries = new LinkedHashMap<>();
    }

    public final void markSeen(long j, String str) {
        Intrinsics.f("id", str);
        LinkedHashMap linkedHashMap = this.entries;
        // A repeated id keeps its original timestamp and position, so seeing it again does not
        // extend its lifetime.
        if (linkedHashMap.containsKey(str)) {
            return;
        }
        linkedHashMap.put(str, Long.valueOf(j));
        if (linkedHashMap.size() > this.maxSize) {
            // Insertion order puts the oldest ids first.
            Iterator it = linkedHashMap.entrySet().iterator();
            // Trims in bulk down to trimTo rather than one entry at a time: the 1001st distinct id
            // triggers removal of the 251 oldest, leaving 750.
            int size = linkedHashMap.size() - this.trimTo;
            for (int i = 0; i < size; i++) {
                it.next();
                it.remove();
            }
        }
    }

    public final void evictExpired(long j) {
        Iterator it = this.entries.entrySet().iterator();
        while (it.hasNext()) {
            Number number = (Number) ((Map.Entry) it.next()).getValue();
            Intrinsics.e("<get-value>(...)", number);
            if (j - number.longValue() > this.ttlMillis) {
                it.remove();
            } else {
                // Stops at the first entry that has not expired, relying on time order; entries
                // after it are not checked.
                return;
            }
        }
    }
}
