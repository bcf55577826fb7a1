package app.crypto;

/** Pairs raw key bytes with a public key string. */
public final class PublicKeyHolder {
    public final byte[] keyData;
    public final String pkStr;

    /**
     * Both references are stored as given; the byte array is not copied.
     */
    public PublicKeyHolder(byte[] keyData, String pkStr) {
        this.keyData = keyData;
        this.pkStr = pkStr;
    }
}
