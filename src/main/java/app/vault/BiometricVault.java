/*
 * Keeps a 256-bit AES-GCM key in the Android Keystore under one fixed alias, and a versioned
 * encrypted blob in the app's private shared preferences. The key needs user authentication and is
 * invalidated when biometric enrolment changes. loadCipher parses the blob and, if the key is
 * still present, returns a decrypt-mode cipher set up with the blob's IV; otherwise it returns the
 * LockedVault or VaultUnavailable marker. When the key is missing or permanently invalidated,
 * invalidateKey wipes both key and blob and raises a notice flag in preferences and in the static
 * state, and clearNotice lowers that flag again.
 */
package app.vault;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Base64;
import java.util.List;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import app.util.AppUtils;

public abstract class BiometricVault {

    public static final l4.W_2 _enrolled;

    public static final l4.H_2 enrolled;

    public static final l4.W_2 _invalidatedNotice;

    public static final l4.H_2 invalidatedNotice;

    static {
        // Both backing holders start false, and each public holder is constructed around its
        // backing holder.
        Boolean bool = Boolean.FALSE;
        _enrolled = l4.n_2.b(bool);
        enrolled = new l4.H_2(_enrolled);
        _invalidatedNotice = l4.n_2.b(bool);
        invalidatedNotice = new l4.H_2(_invalidatedNotice);
    }

    /**
     * Removes the persisted flag first and then clears the static one; apply writes the preference
     * asynchronously.
     */
    public static void clearNotice(Context ctx) {
        sharedPrefs(ctx).edit().remove("invalidated_notice").apply();
        Boolean bool = Boolean.FALSE;
        l4.W_2 stateFlow = _invalidatedNotice;
        stateFlow.k(null, bool);
    }

    /**
     * Purpose 3 combines encrypt and decrypt. Because the key is invalidated by new biometric
     * enrolment, a later init in loadCipher can throw KeyPermanentlyInvalidatedException.
     */
    public static SecretKey createKey() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("pyblock_vault_bio_v1", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).setUserAuthenticationRequired(true).setInvalidatedByBiometricEnrollment(true);
        // Authentication parameters are set through BiometricCompat only on API 30 and later;
        // older versions keep the builder defaults.
        if (Build.VERSION.SDK_INT >= 30) {
            BiometricCompat.setAuthParams(builder);
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        keyGenerator.init(builder.build());
        SecretKey secretKey = keyGenerator.generateKey();
        return secretKey;
    }

    /**
     * Returns an UnlockedCipher, LockedVault.INSTANCE, or VaultUnavailable.INSTANCE when the key is
     * missing or has been invalidated.
     */
    public static AppUtils loadCipher(Context ctx) {
        // Starts as VaultUnavailable, so the missing-key and invalidated-key paths below return it
        // unchanged.
        AppUtils result = VaultUnavailable.INSTANCE;
        EncryptedBlob encryptedBlob;
        Object obj;
        String string = sharedPrefs(ctx).getString("blob", null);
        if (string != null) {
            try {
                // Stored format: v1:<iv>:<ciphertext>:<tag>
                List parts = f4.k_2.Q0(string, new String[]{":"}, 0, 6);
                // Anything other than exactly four parts led by "v1" throws, and the catch below
                // takes that exception instead of letting it leave the method.
                if (parts.size() != 4 || !Objects.equals(parts.get(0), "v1")) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                Base64.Decoder decoder = Base64.getDecoder();
                byte[] iv = decoder.decode((String) parts.get(1));
                byte[] ciphertext = decoder.decode((String) parts.get(2));
                byte[] tag = decoder.decode((String) parts.get(3));
                obj = new EncryptedBlob(iv, ciphertext, tag);
                // Only a 12-byte IV with 48 bytes of ciphertext is accepted. For example, a
                // 16-byte IV sets obj to null, so encryptedBlob is null and the method returns
                // LockedVault.
                if (iv.length != 12 || ciphertext.length != 48) {
                    obj = null;
                }
            } catch (Throwable th) {
                obj = a.a_2.q(th);
            }
            encryptedBlob = (EncryptedBlob) (obj instanceof I3.m_2 ? null : obj);
        } else {
            encryptedBlob = null;
        }
        LockedVault lockedVault = LockedVault.INSTANCE;
        // No stored or usable blob means there is nothing to unlock, so the result is LockedVault
        // rather than VaultUnavailable.
        if (encryptedBlob == null) {
            return lockedVault;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Key key = keyStore.getKey("pyblock_vault_bio_v1", null);
            // An entry under the alias that is not a SecretKey is handled like a missing key.
            if (!(key instanceof SecretKey)) {
                key = null;
            }
            if (key == null) {
                // The blob exists but its key is gone, so the blob is wiped, the notice is raised,
                // and VaultUnavailable is returned.
                invalidateKey(ctx);
                return result;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 2 is decrypt, with a 128-bit tag length and the stored IV. No data is processed
            // here; UnlockedCipher carries the cipher together with its blob.
            cipher.init(2, (SecretKey) key, new GCMParameterSpec(128, encryptedBlob.iv));
            result = new UnlockedCipher(encryptedBlob, cipher);
        } catch (KeyPermanentlyInvalidatedException e) {
            // Permanent invalidation wipes key and blob and keeps the VaultUnavailable result.
            invalidateKey(ctx);
        } catch (Exception e) {
            // Any other failure, such as a keystore or cipher init error, reports the vault as
            // only locked and keeps key and blob.
            result = lockedVault;
        }
        return result;
    }

    public static void deleteKey() {
        // Every Throwable is caught, so callers such as clearVault and invalidateKey continue with
        // their preference cleanup.
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            keyStore.deleteEntry("pyblock_vault_bio_v1");
        } catch (Throwable th) {
            a.a_2.q(th);
        }
    }

    public static void clearVault(Context ctx) {
        deleteKey();
        // commit writes synchronously, so the blob is gone before enrolled is set false; unlike
        // invalidateKey, no notice is raised.
        sharedPrefs(ctx).edit().remove("blob").commit();
        Boolean bool = Boolean.FALSE;
        l4.W_2 stateFlow = _enrolled;
        stateFlow.k(null, bool);
    }

    public static void invalidateKey(Context ctx) {
        deleteKey();
        // The blob removal and the notice flag go in one synchronous commit, so the notice
        // persists until clearNotice removes it.
        sharedPrefs(ctx).edit().remove("blob").putBoolean("invalidated_notice", true).commit();
        Boolean bool = Boolean.FALSE;
        l4.W_2 stateFlow = _enrolled;
        stateFlow.k(null, bool);
        Boolean bool2 = Boolean.TRUE;
        l4.W_2 stateFlow2 = _invalidatedNotice;
        stateFlow2.k(null, bool2);
    }

    public static SharedPreferences sharedPrefs(Context ctx) {
        // Uses the application context, so any Context may be passed; mode 0 keeps the file
        // private to the app.
        SharedPreferences sharedPreferences = ctx.getApplicationContext().getSharedPreferences("pyblock_vault_bio", 0);
        return sharedPreferences;
    }
}
