package app.util;

/** Stands for Tink's {@link com.google.crypto.tink.subtle.Hex}. */
public final class Hex {
    private Hex() {
    }

    public static String encode(byte[] bytes) {
        return com.google.crypto.tink.subtle.Hex.encode(bytes);
    }
}
