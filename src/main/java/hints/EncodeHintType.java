/*
 * Exposes ZXing's own enum objects, so these fields are identical to the library's keys and work
 * in any ZXing hints map.
 */
package hints;

/** Stands for ZXing's {@link com.google.zxing.EncodeHintType}: the hint keys the QR encoder reads. */
public final class EncodeHintType {
    /**
     * ERROR_CORRECTION takes an ErrorCorrectionLevel such as M, or its name as a string.
     */
    public static final com.google.zxing.EncodeHintType ERROR_CORRECTION = com.google.zxing.EncodeHintType.ERROR_CORRECTION;
    public static final com.google.zxing.EncodeHintType MARGIN = com.google.zxing.EncodeHintType.MARGIN;
    public static final com.google.zxing.EncodeHintType GS1_FORMAT = com.google.zxing.EncodeHintType.GS1_FORMAT;
    public static final com.google.zxing.EncodeHintType QR_COMPACT = com.google.zxing.EncodeHintType.QR_COMPACT;
    public static final com.google.zxing.EncodeHintType CHARACTER_SET = com.google.zxing.EncodeHintType.CHARACTER_SET;
    /**
     * QR_VERSION fixes the symbol version from 1 to 40; QR_MASK_PATTERN picks a mask from 0 to 7.
     */
    public static final com.google.zxing.EncodeHintType QR_VERSION = com.google.zxing.EncodeHintType.QR_VERSION;
    public static final com.google.zxing.EncodeHintType QR_MASK_PATTERN = com.google.zxing.EncodeHintType.QR_MASK_PATTERN;

    private EncodeHintType() {
    }
}
