package i3;

import com.google.crypto.tink.subtle.Ed25519Verify;

import java.security.GeneralSecurityException;

/** Stands for Tink's {@link Ed25519Verify} (held): b is verify. */
public final class l_2 {
    public final Ed25519Verify real;

    public l_2(byte[] publicKey) {
        this.real = new Ed25519Verify(publicKey);
    }

    public void b(byte[] signature, byte[] data) throws GeneralSecurityException {
        real.verify(signature, data);
    }
}
