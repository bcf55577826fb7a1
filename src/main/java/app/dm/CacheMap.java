/*
 * A size-capped LinkedHashMap with String keys whose value type and cap both depend on kind. Kind
 * 0 holds WrapRequest values up to 64, 1 holds LinkPreview up to 300, 2 holds Message up to 2000,
 * and any other kind holds untyped values up to 48. Each read or removal first checks that the key
 * is a String, and value-based calls also check the value type. A failed check returns false, null
 * or the caller's default. Eviction comes from removeEldestEntry, so which entry goes first
 * follows the accessOrder flag passed at construction.
 */
package app.dm;

import java.util.LinkedHashMap;
import java.util.Map;

import app.message.Message;
import com.dalvitor.pyblock.data.net.LinkPreview;

public final class CacheMap extends LinkedHashMap {
    // Selects the value type and the maximum size.
    public final int kind;

    /**
     * With accessOrder true, get moves an entry to the newest end, so eviction drops the least
     * recently read entry; with false it drops the oldest insertion.
     */
    public CacheMap(int initialCapacity, float loadFactor, boolean accessOrder, int kind) {
        super(initialCapacity, loadFactor, accessOrder);
        this.kind = kind;
    }

    @Override
    public final boolean containsKey(Object p0) {
        switch (kind) {
            case 3: {
                return !(p0 instanceof String) ? false : super.containsKey(p0);
            }
            case 2: {
                return !(p0 instanceof String) ? false : super.containsKey(p0);
            }
            case 1: {
                return !(p0 instanceof String) ? false : super.containsKey(p0);
            }
            default: {
                return !(p0 instanceof String) ? false : super.containsKey(p0);
            }
        }
    }

    @Override
    public boolean containsValue(Object p0) {
        switch (kind) {
            default: {
                // The fallback kind accepts any value, null included, with no type check.
                return super.containsValue(p0);
            }
            case 2: {
                return !(p0 instanceof Message) ? false : super.containsValue((Message) p0);
            }
            case 1: {
                return !(p0 instanceof LinkPreview) ? false : super.containsValue((LinkPreview) p0);
            }
            case 0: {
                return !(p0 instanceof WrapRequest) ? false : super.containsValue((WrapRequest) p0);
            }
        }
    }

    @Override
    public final Object get(Object p0) {
        switch (kind) {
            default: {
                return !(p0 instanceof String) ? null : super.get((String) p0);
            }
            case 2: {
                // The cast assumes every value stored under kind 2 is a Message; a value of
                // another type added through put would make this throw ClassCastException.
                return !(p0 instanceof String) ? null : (Message) super.get((String) p0);
            }
            case 1: {
                return !(p0 instanceof String) ? null : (LinkPreview) super.get((String) p0);
            }
            case 0: {
                return !(p0 instanceof String) ? null : (WrapRequest) super.get((String) p0);
            }
        }
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        switch (kind) {
            default: {
                // A non-String key returns obj2 unchanged, even when obj2 is null.
                return obj instanceof String ? super.getOrDefault((String) obj, obj2) : obj2;
            }
            case 2: {
                return obj instanceof String ? (Message) super.getOrDefault((String) obj, (Message) ((Message) obj2)) : obj2;
            }
            case 1: {
                return obj instanceof String ? (LinkPreview) super.getOrDefault((String) obj, (LinkPreview) ((LinkPreview) obj2)) : obj2;
            }
            case 0: {
                return obj instanceof String ? (WrapRequest) super.getOrDefault((String) obj, (WrapRequest) ((WrapRequest) obj2)) : obj2;
            }
        }
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        switch (kind) {
            default: {
                // The cap is checked after each insert. Under kind 1, the 301st distinct key makes
                // size 301 > 300, so the eldest entry is dropped and 300 remain.
                return this.size() > 48;
            }
            case 2: {
                return this.size() > 2000;
            }
            case 1: {
                return this.size() > 300;
            }
            case 0: {
                return this.size() > 64;
            }
        }
    }

    @Override
    public final Object remove(Object key) {
        switch (kind) {
            default: {
                return !(key instanceof String) ? null : super.remove((String) key);
            }
            case 2: {
                return !(key instanceof String) ? null : (Message) super.remove((String) key);
            }
            case 1: {
                return !(key instanceof String) ? null : (LinkPreview) super.remove((String) key);
            }
            case 0: {
                return !(key instanceof String) ? null : (WrapRequest) super.remove((String) key);
            }
        }
    }

    @Override
    public final boolean remove(Object key, Object value) {
        switch (kind) {
            default: {
                // Unlike the typed kinds, the fallback rejects only a null value; any other object
                // goes on to LinkedHashMap's key-value removal.
                return key instanceof String && value != null ? super.remove((String) key, value) : false;
            }
            case 2: {
                return key instanceof String && value instanceof Message ? super.remove((String) key, (Message) value) : false;
            }
            case 1: {
                return key instanceof String && value instanceof LinkPreview ? super.remove((String) key, (LinkPreview) value) : false;
            }
            case 0: {
                return key instanceof String && value instanceof WrapRequest ? super.remove((String) key, (WrapRequest) value) : false;
            }
        }
    }
}
