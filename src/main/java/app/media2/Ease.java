package app.media2;

/**
 * A sticker layer's easing between keyframes ("ease" in a layer: linear, inOut, in, out, back,
 * step; IN_OUT by default), in the order of the curves KindTaggedHolder.interpolateWithEase applies
 * by ordinal: linear, cubic in-out, cubic in, cubic out, back (overshoot), step.
 */
public enum Ease {
    LINEAR,
    IN_OUT,
    IN,
    OUT,
    BACK,
    STEP
}
