package com.dalvitor.pyblock.data.mesh;

/**
 * Byte-array storage keyed by string; store takes the value first, then the key.
 */
public interface MeshSettings {
    byte[] load(String str);

    void store(byte[] value, String key);
}
