package core;

/** Stands for Tink's {@link com.google.crypto.tink.subtle.Hex}. */
public final class Hex {
    private Hex() {
    }

    public static byte[] decode(String hex) {
        return com.google.crypto.tink.subtle.Hex.decode(hex);
    }
}
