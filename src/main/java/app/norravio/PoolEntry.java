/*
 * Binds a key to its KeyStore2 and its DecodeCallback, with a mutable attempts count that starts
 * at zero.
 */
package app.norravio;

import app.async.DecodeCallback;

public final class PoolEntry {
    public int attempts;
    public final KeyStore2 pool;
    public final String key;
    public final DecodeCallback connection;

    public PoolEntry(KeyStore2 pool, String key, DecodeCallback connection) {
        this.pool = pool;
        this.key = key;
        this.connection = connection;
    }
}
