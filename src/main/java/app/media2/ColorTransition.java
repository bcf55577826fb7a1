/*
 * Immutable record of a start colour, an end colour and a progress value, stored as given without
 * clamping.
 */
package app.media2;

public final class ColorTransition extends PyBlockMediaUtils {
    public final SColor from;
    public final SColor to;
    public final double progress;

    public ColorTransition(SColor sColor, SColor sColor2, double d) {
        this.from = sColor;
        this.to = sColor2;
        this.progress = d;
    }
}
