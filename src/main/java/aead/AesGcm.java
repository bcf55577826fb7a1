package aead;

import com.google.crypto.tink.aead.internal.InsecureNonceAesGcmJce;

import java.security.GeneralSecurityException;

/**
 * Stands for Tink's {@link InsecureNonceAesGcmJce} (AES-GCM with a caller-given nonce):
 * {@code new AesGcm(prependIv, key)}. The library's checked exceptions pass through unchanged, as
 * in the compiled code, which declares none.
 */
public class AesGcm {
    public final InsecureNonceAesGcmJce real;

    public AesGcm(int prependIv, byte[] key) {
        InsecureNonceAesGcmJce made = null;
        try {
            made = new InsecureNonceAesGcmJce(key, prependIv != 0);
        } catch (GeneralSecurityException e) {
            AesGcm.<RuntimeException>rethrow(e);
        }
        this.real = made;
    }

    public byte[] encrypt(byte[] iv, byte[] plaintext, byte[] associatedData) {
        try {
            return real.encrypt(iv, plaintext, associatedData);
        } catch (GeneralSecurityException e) {
            throw AesGcm.<RuntimeException>rethrow(e);
        }
    }

    public byte[] decrypt(byte[] iv, byte[] ciphertext, byte[] associatedData) {
        try {
            return real.decrypt(iv, ciphertext, associatedData);
        } catch (GeneralSecurityException e) {
            throw AesGcm.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
