package app.dm;

/**
 * An encrypted media blob with the AES-256-GCM key and 12-byte nonce that open it
 * (MediaCrypto.encryptMedia). secret is the ciphertext under the name the voice-note link uses.
 */
public final class Credentials {
    public final byte[] ciphertext;
    public final byte[] secret;
    public final byte[] key;
    public final byte[] nonce;

    public Credentials(byte[] ciphertext, byte[] key, byte[] nonce) {
        this.ciphertext = ciphertext;
        this.secret = ciphertext;
        this.key = key;
        this.nonce = nonce;
    }
}
