package com.dalvitor.pyblock.data.mesh;

/** A store of byte arrays by key (KeyedByteCache is the bounded in-memory one). */
public interface KeyedByteStore {
    byte[] get(String key);

    void put(byte[] value, String key);
}
