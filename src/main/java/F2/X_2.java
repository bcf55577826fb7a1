package F2;

import com.google.crypto.tink.subtle.Ed25519Sign;

/**
 * Stands for Tink's Ed25519Sign.KeyPair (R8 name; the library's constructor is private, so held):
 * b(seed) is newKeyPairFromSeed, fields a and b its public and private key.
 */
public final class X_2 {
    public final byte[] a;
    public final byte[] b;

    private X_2(byte[] publicKey, byte[] privateKey) {
        this.a = publicKey;
        this.b = privateKey;
    }

    public static X_2 b(byte[] seed) {
        try {
            Ed25519Sign.KeyPair pair = Ed25519Sign.KeyPair.newKeyPairFromSeed(seed);
            return new X_2(pair.getPublicKey(), pair.getPrivateKey());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows GeneralSecurityException undeclared, as the R8-built callers have it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
