/*
 * Holds the path of a history file in the app's no-backup directory. Separately, it obtains an AES
 * key from the Android Keystore, reusing the key under a fixed alias or generating a 256-bit one
 * when none is stored.
 */
package com.dalvitor.pyblock.data.mesh;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import java.io.File;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class MeshHistoryStore {
    public final File historyFile;

    public static SecretKey getOrCreateKey() {
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            // The Android Keystore must be loaded, here with null parameters, before keys can be
            // read from it.
            ks.load(null);
            Key key = ks.getKey("pyblock_mesh_history_v1", null);
            SecretKey existingKey = key instanceof SecretKey ? (SecretKey) key : null;
            if (existingKey != null) {
                return existingKey;
            }
            KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Purpose 3 combines encrypt (1) and decrypt (2), and the key is limited to GCM with
            // no padding.
            generator.init(new KeyGenParameterSpec.Builder("pyblock_mesh_history_v1", 3)
                    .setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding")
                    .setKeySize(256)
                    .build());
            SecretKey generated = generator.generateKey();
            X3.j_2.e("generateKey(...)", generated);
            return generated;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public MeshHistoryStore(Context ctx) {
        X3.j_2.f("ctx", ctx);
        this.historyFile = new File(ctx.getNoBackupFilesDir(), "mesh_history.v1");
    }

    // Rethrows any throwable without declaring checked exceptions
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        // Same cast as in MeshCodec2: getOrCreateKey can throw checked exceptions from KeyStore
        // and KeyGenerator without declaring them.
        throw (T) e;
    }
}
