package app.crypto;

import java.util.Base64;

/** Reads back the "n:r:p:base64(salt):base64(blob)" form that {@link WrappedKey#encode()} writes. */
public final class WrappedKeyCodec {
    private WrappedKeyCodec() {
    }

    /** Null when the text does not have five fields, positive cost numbers and valid Base64. */
    public static WrappedKey decode(String text) {
        String[] parts = text.split(":", -1);
        if (parts.length != 5) {
            return null;
        }
        try {
            int n = Integer.parseInt(parts[0]);
            int r = Integer.parseInt(parts[1]);
            int p = Integer.parseInt(parts[2]);
            if (n <= 1 || r <= 0 || p <= 0) {
                return null;
            }
            Base64.Decoder b64 = Base64.getDecoder();
            return new WrappedKey(n, r, p, b64.decode(parts[3]), b64.decode(parts[4]));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
