/*
 * A LinkedHashMap with String keys that drops its oldest entry once it grows past a limit read
 * from its owner. The kind field picks both the value type and the owner. Kind 0 holds List values
 * under a DedupFilter, and any other kind holds Set values under a BlockGroup. Lookups and
 * removals with a non-String key return false or null and leave the map untouched.
 */
package app.dm;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.block.BlockGroup;

public final class BoundedMap extends LinkedHashMap {
    public final int kind;
    public final Object owner;

    public BoundedMap(int kind, Object owner) {
        // Insertion order (false) means the evicted entry is always the one put earliest, not the
        // one read least recently.
        super(64, 0.75f, false);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean containsKey(Object p0) {
        switch (kind) {
            case 0: {
                return !(p0 instanceof String) ? false : super.containsKey(p0);
            }
            default: {
                return !(p0 instanceof String) ? false : super.containsKey(p0);
            }
        }
    }

    @Override
    public final boolean containsValue(Object p0) {
        switch (kind) {
            case 0: {
                // Before the map is searched, X3.y_2.g screens values for kind 0 and X3.y_2.h
                // screens them for other kinds; a value that fails the screen returns false.
                return !X3.y_2.g(p0) ? false : super.containsValue(p0);
            }
            default: {
                return !X3.y_2.h(p0) ? false : super.containsValue(p0);
            }
        }
    }

    @Override
    public final Object get(Object p0) {
        switch (kind) {
            case 0: {
                return !(p0 instanceof String) ? null : (List) super.get((String) p0);
            }
            default: {
                return !(p0 instanceof String) ? null : (Set) super.get((String) p0);
            }
        }
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                return obj instanceof String ? (List) super.getOrDefault((String) obj, (List) ((List) obj2)) : obj2;
            }
            default: {
                return obj instanceof String ? (Set) super.getOrDefault((String) obj, (Set) ((Set) obj2)) : obj2;
            }
        }
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        switch (kind) {
            case 0: {
                // LinkedHashMap calls this after each put. With a limit of 3, the fourth put makes
                // size 4 > 3 and the oldest entry is removed. The owner must be a DedupFilter for
                // kind 0 and a BlockGroup for other kinds, or the first put fails with a
                // ClassCastException.
                return this.size() > ((DedupFilter) owner).limit;
            }
            default: {
                return this.size() > ((BlockGroup) owner).size;
            }
        }
    }

    @Override
    public final Object remove(Object obj) {
        switch (kind) {
            case 0: {
                return !(obj instanceof String) ? null : (List) super.remove((String) obj);
            }
            default: {
                return !(obj instanceof String) ? null : (Set) super.remove((String) obj);
            }
        }
    }

    @Override
    public final boolean remove(Object key, Object value) {
        switch (kind) {
            case 0: {
                return key instanceof String && X3.y_2.g(value) ? super.remove((String) key, (List) ((List) value)) : false;
            }
            default: {
                return key instanceof String && X3.y_2.h(value) ? super.remove((String) key, (Set) ((Set) value)) : false;
            }
        }
    }
}
