/*
 * Mirrors ZXing's QR mode enum by name and forwards bit-width queries to the library's entry.
 */
package qrcode;

/** Stands for ZXing's {@link com.google.zxing.qrcode.decoder.Mode}: each entry holds the library's. */
public enum Mode {
    TERMINATOR, NUMERIC, ALPHANUMERIC, STRUCTURED_APPEND, BYTE, ECI, KANJI, FNC1_FIRST_POSITION,
    FNC1_SECOND_POSITION, HANZI;

    /**
     * Looked up by name when the enum initialises, so every entry here must exist under the same
     * name in the library.
     */
    public final com.google.zxing.qrcode.decoder.Mode real = com.google.zxing.qrcode.decoder.Mode.valueOf(name());

    public static Mode of(com.google.zxing.qrcode.decoder.Mode real) {
        return valueOf(real.name());
    }

    public int getBits() {
        return real.getBits();
    }

    public int getCharacterCountBits(Version version) {
        return real.getCharacterCountBits(version.real);
    }
}
