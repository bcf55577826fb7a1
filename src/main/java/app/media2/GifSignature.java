/*
 * Recognises GIF data by comparing its first six bytes with the two GIF header signatures, which
 * are encoded once when the class loads.
 */
package app.media2;

import app.checks.NullChecks;
import app.ranges.RangeUtil;
import app.spans.IntSpan;
import app.spans.IntSpanIterator;
import app.text.TextCharsets;
import java.nio.charset.Charset;
import java.util.Collection;

public abstract class GifSignature {
    public static final byte[] gif87aHeader;
    public static final byte[] gif89aHeader;

    static {
        Charset charset = TextCharsets.DEFAULT;
        byte[] bytes = "GIF87a".getBytes(charset);
        NullChecks.checkExpressionNotNull("getBytes(...)", bytes);
        gif87aHeader = bytes;
        byte[] bytes2 = "GIF89a".getBytes(charset);
        NullChecks.checkExpressionNotNull("getBytes(...)", bytes2);
        gif89aHeader = bytes2;
    }

    public static boolean isGif(byte[] data) {
        // Null input or fewer than six bytes returns false before any index is read.
        if (data == null || data.length < 6) {
            return false;
        }
        headers:
        for (byte[] header : new byte[][]{gif87aHeader, gif89aHeader}) {
            IntSpan indices = RangeUtil.until(0, 6);
            if (indices instanceof Collection && ((Collection) indices).isEmpty()) {
                return true;
            }
            IntSpanIterator it = indices.iterator();
            while (it.hasNext) {
                int index = it.nextInt();
                if (data[index] != header[index]) {
                    continue headers;
                }
            }
            return true;
        }
        return false;
    }
}
