package app.crypto;

/**
 * A receive key PaynymUtils derives for one index of a peer's payment code: the private key as
 * WIF, its P2PKH address and the public key as hex.
 */
public final class KeyResult {
    public final String key;
    public final String address;
    public final String payload;

    public KeyResult(String key, String address, String payload) {
        this.key = key;
        this.address = address;
        this.payload = payload;
    }
}
