/*
 * Groups a count, a map of entries and a timestamp; the constructor stores the map reference as
 * passed.
 */
package app.group;

import java.util.HashMap;

public final class BucketState {
    public final int count;
    public final HashMap entries;
    public final long timestamp;

    public BucketState(int i, HashMap hashMap, long j) {
        this.count = i;
        this.entries = hashMap;
        this.timestamp = j;
    }
}
