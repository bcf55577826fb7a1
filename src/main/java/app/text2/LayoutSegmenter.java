/*
 * Answers both boundary queries through BlindMath with the stored paint, passing the whole text
 * with its current length as the end of the range.
 */
package app.text2;

import android.text.TextPaint;

import app.util4.Addresses;

import q1.BlindMath;

/** Segment finder that asks the text paint for the neighbouring boundaries. */
public final class LayoutSegmenter extends Addresses {
    /**
     * Held by reference; its length is read again on each query, not at construction.
     */
    public final CharSequence text;
    public final TextPaint paint;

    public LayoutSegmenter(CharSequence text, TextPaint paint) {
        this.text = text;
        this.paint = paint;
    }

    @Override
    public final int followingBoundary(int offset) {
        CharSequence s = this.text;
        return BlindMath.nextBoundary(this.paint, s, s.length(), offset);
    }

    @Override
    public final int precedingBoundary(int offset) {
        CharSequence s = this.text;
        return BlindMath.previousBoundary(this.paint, s, s.length(), offset);
    }
}
