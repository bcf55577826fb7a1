package q1;

import android.graphics.Paint;

/**
 * R8 outline of ui-text's grapheme boundary lookups on API 29+: Paint.getTextRunCursor over the
 * whole context, left to right.
 */
public final class BlindMath {
    private BlindMath() {
    }

    /** The boundary after offset. */
    public static int nextBoundary(Paint paint, CharSequence text, int contextEnd, int offset) {
        return paint.getTextRunCursor(text, 0, contextEnd, false, offset, Paint.CURSOR_AFTER);
    }

    /** The boundary before offset. */
    public static int previousBoundary(Paint paint, CharSequence text, int contextEnd, int offset) {
        return paint.getTextRunCursor(text, 0, contextEnd, false, offset, Paint.CURSOR_BEFORE);
    }
}
