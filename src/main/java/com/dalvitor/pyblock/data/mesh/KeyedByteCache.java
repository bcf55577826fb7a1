/*
 * Stores byte arrays by string key in insertion order, capped at 256 entries. get and put both
 * synchronize on the instance.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.LinkedHashMap;
import java.util.Set;

public final class KeyedByteCache implements KeyedByteStore {
    public final LinkedHashMap entries;

    public KeyedByteCache() {
        this.entries = new LinkedHashMap();
    }

    @Override
    public final synchronized byte[] get(String key) {
        return (byte[])this.entries.get(key);
    }

    @Override
    public final synchronized void put(byte[] value, String key) {
        // Removing the key first moves a rewritten key to the newest position, because
        // LinkedHashMap keeps a key's original slot when put only replaces its value.
        this.entries.remove(key);
        this.entries.put(key, value);
        // Evict the oldest entries beyond the limit.
        while(this.entries.size() > 256) {
            LinkedHashMap map = this.entries;
            Set keys = map.keySet();
            map.remove(J3.m_2.w0(((Iterable)keys)));
        }

    }
}
