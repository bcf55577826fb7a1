package app.format;

/** The ratchet's id of a skipped message key (RatchetCrypto.skippedKeyId): number, separator, public key. */
public final class KeyFormat {
    private KeyFormat() {
    }

    public static String joinWith(int number, String key, String separator) {
        return number + separator + key;
    }
}
