package app.codec;

/**
 * Hex text of bytes, on Tink's {@link com.google.crypto.tink.subtle.Hex}: encode gives lowercase
 * hex; decodeOrNull gives null for text that is not hex of whole bytes (NorravioValidators reads
 * a pubkey that way).
 */
public final class Hex {
    private Hex() {
    }

    public static String encode(byte[] bytes) {
        return com.google.crypto.tink.subtle.Hex.encode(bytes);
    }

    public static byte[] decodeOrNull(String hex) {
        try {
            return com.google.crypto.tink.subtle.Hex.decode(hex);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
