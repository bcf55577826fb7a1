/*
 * Returns a new array of size random bytes from Tink's randBytes, keeping no state.
 */
package crypto;

/** Stands for Tink's com.google.crypto.tink.subtle.Random (randBytes). */
public final class MeshRandomBytes {
    private MeshRandomBytes() {
    }

    public static byte[] randomBytes(int size) {
        return com.google.crypto.tink.subtle.Random.randBytes(size);
    }
}
