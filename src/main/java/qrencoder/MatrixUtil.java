/*
 * Calls two package-private ZXing encoder classes by reflection. buildMatrix lays data bits,
 * level, version and mask into a matrix, and penaltyRule1 scores a matrix for one direction. Both
 * class objects are resolved when this class initialises, so a missing class makes every method
 * here unusable.
 */
package qrencoder;

import bits.BitArray;

import qrcode.ErrorCorrectionLevel;
import qrcode.Version;

/**
 * Stands for ZXing's MatrixUtil and MaskUtil (package-private in the library; R8 merged them):
 * {@code penaltyRule1} is MaskUtil's rule 1 for one direction.
 */
public final class MatrixUtil {
    private static final Class<?> MATRIX_UTIL = type("com.google.zxing.qrcode.encoder.MatrixUtil");
    private static final Class<?> MASK_UTIL = type("com.google.zxing.qrcode.encoder.MaskUtil");

    private MatrixUtil() {
    }

    private static Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void buildMatrix(BitArray dataBits, ErrorCorrectionLevel ecLevel, Version version, int maskPattern,
                                   ByteMatrix matrix) throws core.WriterException {
        // The library fills matrix.real in place, so the caller's ByteMatrix holds the result; a
        // WriterException from the library reaches the caller.
        Internals.call(null, MATRIX_UTIL, "buildMatrix", new Class<?>[]{com.google.zxing.common.BitArray.class,
                        com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.class, com.google.zxing.qrcode.decoder.Version.class,
                        int.class, com.google.zxing.qrcode.encoder.ByteMatrix.class},
                dataBits.real, ecLevel.real, version.real, maskPattern, matrix.real);
    }

    public static int penaltyRule1(ByteMatrix matrix, boolean isHorizontal) {
        try {
            // isHorizontal picks rows or columns; in ZXing, the full rule-1 penalty is the
            // horizontal call plus the vertical one.
            return (Integer) Internals.call(null, MASK_UTIL, "applyMaskPenaltyRule1Internal",
                    new Class<?>[]{com.google.zxing.qrcode.encoder.ByteMatrix.class, boolean.class}, matrix.real, isHorizontal);
        } catch (core.WriterException e) {
            throw new IllegalStateException(e);
        }
    }
}
