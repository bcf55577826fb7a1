/*
 * Owns the encrypted courier state on disk: the state file under the no-backup directory, the JSON
 * codec used to parse it, and the AES key in the Android Keystore. getOrCreateKey supplies the key
 * to readers such as MeshStateLoader, which lock on the store instance while using the file.
 * clearStorage, synchronized on the same instance, removes the file, its .tmp sibling and the key,
 * and reports how many of those three could not be removed.
 */
package com.dalvitor.pyblock.data.mesh;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import I3.Failure;
import X3.Intrinsics;

public final class MeshCourierStore {
    public final File stateFile;
    public final x4.r_2 json;

    public MeshCourierStore(Context ctx) {
        Intrinsics.f("ctx", ctx);
        // The no-backup files directory is excluded from Android automatic backup, so the state
        // file stays on this device.
        this.stateFile = new File(ctx.getNoBackupFilesDir(), "mesh_courier.v1");
        this.json = i1.a_2.a(new MeshStepMapper(2));
    }

    /**
     * Reuses the SecretKey stored under the alias when one exists, so repeated calls return the
     * same key; only when none is found is a new key generated under that alias.
     */
    public static SecretKey getOrCreateKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The Android Keystore must be loaded before use, and it takes no stream or password,
        // hence null.
        keyStore.load(null);
        Key key = keyStore.getKey("pyblock_mesh_courier_v1", null);
        if (key instanceof SecretKey) {
            return (SecretKey) key;
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // Purpose 3 is encrypt (1) or decrypt (2); the key is restricted to 256-bit AES in GCM
        // mode without padding, matching the AES/GCM/NoPadding cipher used to read the state file.
        KeyGenParameterSpec build = new KeyGenParameterSpec.Builder("pyblock_mesh_courier_v1", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build();
        keyGenerator.init(build);
        SecretKey key2 = keyGenerator.generateKey();
        Intrinsics.e("generateKey(...)", key2);
        return key2;
    }

    // Returns the number of parts (state file, temp file, key) that could not be removed.
    public final synchronized int clearStorage() {
        // The count starts at 1 when the state file could not be securely deleted.
        int i = SecureUtils.secureDelete(this.stateFile) ? 0 : 1;
        // The temporary sibling, e.g. mesh_courier.v1.tmp, is deleted too and adds one to the
        // count when that fails.
        if (!SecureUtils.secureDelete(new File(this.stateFile.getParentFile(), this.stateFile.getName() + ".tmp"))) {
            i++;
        }
        Object keyDeleted;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (keyStore.containsAlias("pyblock_mesh_courier_v1")) {
                keyStore.deleteEntry("pyblock_mesh_courier_v1");
            }
            // Success means the alias is absent afterwards, so a key that was already missing
            // counts as removed.
            keyDeleted = Boolean.valueOf(!keyStore.containsAlias("pyblock_mesh_courier_v1"));
        } catch (Throwable th) {
            keyDeleted = a.a_2.q(th);
        }
        Boolean bool = Boolean.FALSE;
        // Any exception from the keystore steps is treated as the key not being removed.
        if (keyDeleted instanceof Failure) {
            keyDeleted = bool;
        }
        if (!((Boolean) keyDeleted).booleanValue()) {
            i++;
        }
        // The result runs from 0, when all three are gone, to 3.
        return i;
    }
}
