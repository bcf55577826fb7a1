/*
 * Exposes ZXing's Shift_JIS charset constant, and the private constructor stops instances.
 */
package bits;

import java.nio.charset.Charset;

/** Stands for ZXing's {@link com.google.zxing.common.StringUtils}. */
public final class StringUtils {
    public static final Charset SHIFT_JIS_CHARSET = com.google.zxing.common.StringUtils.SHIFT_JIS_CHARSET;

    private StringUtils() {
    }
}
