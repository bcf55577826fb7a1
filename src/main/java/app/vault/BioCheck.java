package app.vault;

import app.crypto.VaultCrypto;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;

public abstract class BioCheck {
    public static final byte[] CHECK_BYTES;

    // Decrypts the blob's ciphertext with the given cipher and accepts the
    // result only if it is a 32-byte key that opens the check blob to
    // CHECK_BYTES; a rejected key is wiped.
    public static byte[] verifyCheck(EncryptedBlob b, Cipher cipher) {
        Object result;
        try {
            // cipher must already be initialized for decryption; any exception from doFinal is
            // caught here and not rethrown.
            result = cipher.doFinal(b.ciphertext);
        } catch (Throwable th) {
            result = a.a_2.q(th);
        }
        byte[] key = (byte[]) (result instanceof I3.m_2 ? null : result);
        if (key != null) {
            // Any other length is refused before the check.
            if (key.length == 32) {
                SecureRandom secureRandom = VaultCrypto.rng;
                byte[] check = VaultCrypto.decryptAesGcm(b.check, key);
                if (check != null && Arrays.equals(check, CHECK_BYTES)) {
                    return key;
                }
            }
            J3.l_2.j0(key);
            return null;
        }
        return null;
    }

    static {
        // Changing this text makes every stored check blob fail verification.
        byte[] bytes = "pyblock-vault-bio-check-v1".getBytes(f4.a_2.a);
        X3.j_2.e("getBytes(...)", bytes);
        CHECK_BYTES = bytes;
    }
}
