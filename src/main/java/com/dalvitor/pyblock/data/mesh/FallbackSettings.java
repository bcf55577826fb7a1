package com.dalvitor.pyblock.data.mesh;

import java.util.HashMap;

/**
 * The mesh's key store when its preferences cannot be opened (MeshActionRunner kind 4): the keys
 * live in memory only, for this run.
 */
public final class FallbackSettings implements MeshSettings {
    private final HashMap<String, byte[]> keys = new HashMap<>();

    @Override
    public synchronized byte[] load(String key) {
        return keys.get(key);
    }

    @Override
    public synchronized void store(byte[] value, String key) {
        keys.put(key, value);
    }
}
