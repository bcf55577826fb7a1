package crypto;

import java.security.InvalidKeyException;

/** Stands for the X25519 scalar multiplication of Tink (com.google.crypto.tink.subtle.X25519). */
public final class Curve25519 {
    private Curve25519() {
    }

    // The shared u-coordinate of scalar * point; with the base point u = 9 this is the public key.
    public static byte[] scalarMult(byte[] scalar, byte[] point) throws InvalidKeyException {
        return com.google.crypto.tink.subtle.X25519.computeSharedSecret(scalar, point);
    }
}
