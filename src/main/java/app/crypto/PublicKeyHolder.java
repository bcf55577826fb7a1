package app.crypto;

/** Pairs raw key bytes with a public key string. */
public final class PublicKeyHolder {
    public final byte[] privateKey;
    public final String publicKey;

    /**
     * Both references are stored as given; the byte array is not copied.
     */
    public PublicKeyHolder(byte[] privateKey, String publicKey) {
        this.privateKey = privateKey;
        this.publicKey = publicKey;
    }
}
