package app.media2;

/** A sticker layer's "repeat": count copies, each moved by dx, dy and started delay seconds after the one before. */
public final class RepeatSpec {
    public final int count;
    public final double dx;
    public final double dy;
    public final double delay;

    public RepeatSpec(int count, double dx, double dy, double delay) {
        this.count = count;
        this.dx = dx;
        this.dy = dy;
        this.delay = delay;
    }
}
