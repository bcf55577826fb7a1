/*
 * Holds one LinkedHashMap whose iteration order the constructor fixes from mode; snapshot returns
 * a new map with the same entries in their current order, built while holding this instance's
 * monitor.
 */
package app.dm;

import java.util.LinkedHashMap;

public final class LruCache2 {
    public final LinkedHashMap cache;

    // mode 1 keeps access order, any other mode insertion order
    public LruCache2(int mode) {
        super();
        if (mode != 1) {
            this.cache = new LinkedHashMap();
        } else {
            this.cache = new LinkedHashMap(0, 0.75f, true);
        }
    }

    public synchronized LinkedHashMap snapshot() {
        return new LinkedHashMap(this.cache);
    }
}
