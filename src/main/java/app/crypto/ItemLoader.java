package app.crypto;

/**
 * A payment address of a peer's payment code at one index (PaynymUtils.getPaymentAddress,
 * getReceiveAddress): the private key as WIF, the index, the address and the public key as hex.
 */
public final class ItemLoader {
    public final String key;
    public final int index;
    public final String address;
    public final String payload;

    public ItemLoader(String key, int index, String address, String payload) {
        this.key = key;
        this.index = index;
        this.address = address;
        this.payload = payload;
    }
}
