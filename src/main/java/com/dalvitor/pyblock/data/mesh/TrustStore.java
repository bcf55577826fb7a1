/*
 * Keeps a bounded map from a pubkey string to a 32-byte key, cached in memory and persisted as one
 * JSON object under the "trust" preference. The constructor loads the stored entries once, store
 * writes through to both the cache and preferences, and clearTrust empties both. Persisted entries
 * are kept in insertion order and capped at 256, dropping the oldest first.
 */
package com.dalvitor.pyblock.data.mesh;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONObject;

import app.canary.SpaceRegistry;

public final class TrustStore implements MeshSettings {
    public final SharedPreferences prefs;
    public KeyedByteCache trustCache;

    public TrustStore(SharedPreferences prefs) {
        this.prefs = prefs;
        this.trustCache = new KeyedByteCache();

        // Any parse failure stops loading silently, so entries after it are not cached.
        try {
            String raw = prefs.getString("trust", null);
            JSONObject obj = new JSONObject(raw != null ? raw : "{}");

            Iterator<String> keys = obj.keys();
            X3.j_2.e("keys(...)", keys);

            while (keys.hasNext()) {
                String pubkey = keys.next();

                String keyHex = obj.optString(pubkey);
                X3.j_2.e("optString(...)", keyHex);

                byte[] hexToBytes = SecureUtils.hexToBytes(keyHex);

                if (hexToBytes != null) {
                    // Entries whose hex does not decode to exactly 32 bytes are skipped.
                    if (hexToBytes.length != 32) {
                        hexToBytes = null;
                    }
                    if (hexToBytes != null) {
                        KeyedByteCache cache = this.trustCache;
                        X3.j_2.c(pubkey);
                        cache.put(hexToBytes, pubkey);
                    }
                }
            }
        } catch (Throwable th3) {
            a.a_2.q(th3);
        }
    }

    @Override
    public final byte[] load(String pubkey) {
        return this.trustCache.get(pubkey);
    }

    @Override
    public final synchronized void store(byte[] key, String pubkey) {
        try {
            byte[] oldKey = this.trustCache.get(pubkey);
            // An unchanged key returns before any preference write.
            if (oldKey != null && Arrays.equals(oldKey, key)) {
                return;
            }
            // While SpaceRegistry is open nothing is stored, not even in the cache.
            if (SpaceRegistry.isOpen()) {
                return;
            }

            this.trustCache.put(key, pubkey);

            Object obj;
            try {
                String raw = this.prefs.getString("trust", null);
                obj = new JSONObject(raw != null ? raw : "{}");
            } catch (Throwable th) {
                obj = a.a_2.q(th);
            }
            // Unparseable stored JSON is replaced by an empty object, which drops the earlier
            // entries on save.
            JSONObject jsonObject = obj instanceof I3.m_2 ? new JSONObject() : (JSONObject) obj;

            // Removing first moves the key to the end of the insertion order
            jsonObject.remove(pubkey);

            String keyHex = SecureUtils.bytesToHex(key);

            jsonObject.put(pubkey, keyHex);
            // keys().next() is the earliest inserted key, so the oldest entries go first.
            while (jsonObject.length() > 256) {
                String it = (String) jsonObject.keys().next();
                jsonObject.remove(it);
            }

            // apply() writes in the background and reports no failure.
            this.prefs.edit().putString("trust", jsonObject.toString()).apply();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final synchronized boolean clearTrust() {
        this.trustCache = new KeyedByteCache();
        // commit() writes synchronously, so the result reflects whether the removal was saved.
        return !this.prefs.edit().remove("trust").commit() ? false : true;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
