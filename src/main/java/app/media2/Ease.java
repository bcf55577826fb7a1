package app.media2;

/** A sticker layer's easing between keyframes ("ease" in a layer: linear, in, out, back, step, inOut); IN_OUT is the default. */
public enum Ease {
    LINEAR,
    IN,
    OUT,
    BACK,
    STEP,
    IN_OUT
}
