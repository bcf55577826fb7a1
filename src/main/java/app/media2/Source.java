package app.media2;

/**
 * Shared base of the scene's shapes (PathStyle.shape, strokeColorAnimation, fillColorAnimation) and of the small
 * values handed along with them (Flag, ColorTransition, LabelAction, ListAction, …).
 */
public abstract class Source {
    /** The opaque colour of a 0xRRGGBB value, its channels scaled to 0..1. */
    public static SColor fromRgb(long rgb) {
        return new SColor(((rgb >> 16) & 0xff) / 255.0d, ((rgb >> 8) & 0xff) / 255.0d, (rgb & 0xff) / 255.0d, 1.0d);
    }
}
