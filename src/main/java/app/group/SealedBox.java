/*
 * Holds a ciphertext with its iv and an int keyId; the constructor takes iv before keyId, unlike
 * the field order.
 */
package app.group;

public final class SealedBox {
    public final byte[] ciphertext;
    public final int keyId;
    public final byte[] iv;

    public SealedBox(byte[] ciphertext, byte[] iv, int keyId) {
        this.ciphertext = ciphertext;
        this.keyId = keyId;
        this.iv = iv;
    }
}
