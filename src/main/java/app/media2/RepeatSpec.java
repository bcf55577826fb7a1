package app.media2;

/**
 * A sticker layer's "repeat": count copies, each moved by offsetX, offsetY (dx, dy) and started
 * delay seconds after the one before (ShapeRenderer reads it as ArrowInfo).
 */
public final class RepeatSpec {
    public final int count;
    public final double offsetX;
    public final double offsetY;
    public final double delay;

    public RepeatSpec(int count, double offsetX, double offsetY, double delay) {
        this.count = count;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.delay = delay;
    }
}
