package crypto;

/** A key the vanity search found (UiAction case 14 imports it): its private key as hex and its address. */
public final class GeneratedKey {
    public final String privHex;
    public final String address;

    public GeneratedKey(String privHex, String address) {
        this.privHex = privHex;
        this.address = address;
    }
}
