/*
 * Exposes ZXing encoder helpers that the library hides. It calls them statically (null target)
 * through Internals, unwrapping the project's enum and version wrappers to the library objects.
 */
package qrencoder;

import bits.BitArray;

import java.nio.charset.Charset;

import qrcode.ErrorCorrectionLevel;
import qrcode.Mode;
import qrcode.Version;

/** Stands for ZXing's {@link com.google.zxing.qrcode.encoder.Encoder}: the helpers the app's QR encoder calls. */
public final class Encoder {
    private static final Class<?> REAL = com.google.zxing.qrcode.encoder.Encoder.class;

    /**
     * Both constants are copied from the library's static fields when this class initialises, and
     * a failed read makes the class fail to load.
     */
    public static final Charset DEFAULT_BYTE_MODE_ENCODING = (Charset) Internals.get(null, REAL, "DEFAULT_BYTE_MODE_ENCODING");
    public static final int[] ALPHANUMERIC_TABLE = (int[]) Internals.get(null, REAL, "ALPHANUMERIC_TABLE");

    private Encoder() {
    }

    public static boolean willFit(int numInputBits, Version version, ErrorCorrectionLevel ecLevel) {
        try {
            return (Boolean) Internals.call(null, REAL, "willFit", new Class<?>[]{int.class,
                    com.google.zxing.qrcode.decoder.Version.class, com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.class},
                    numInputBits, version.real, ecLevel.real);
        } catch (core.WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isOnlyDoubleByteKanji(String content) {
        try {
            return (Boolean) Internals.call(null, REAL, "isOnlyDoubleByteKanji", new Class<?>[]{String.class}, content);
        } catch (core.WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Appends into the library's bit array held by bits, so the caller's BitArray grows in place.
     * A WriterException from the library reaches the caller here, unlike in willFit and
     * isOnlyDoubleByteKanji, where it is wrapped.
     */
    public static void appendBytes(String content, Mode mode, BitArray bits, Charset encoding) throws core.WriterException {
        Internals.call(null, REAL, "appendBytes", new Class<?>[]{String.class, com.google.zxing.qrcode.decoder.Mode.class,
                com.google.zxing.common.BitArray.class, Charset.class}, content, mode.real, bits.real, encoding);
    }
}
