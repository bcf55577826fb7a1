package app.media2;

/** A layer property's wiggle: amp around its value at freq cycles per second, starting at phase. */
public final class Wiggle {
    public final AnimProp prop;
    public final double amp;
    public final double freq;
    public final double phase;

    public Wiggle(AnimProp prop, double amp, double freq, double phase) {
        this.prop = prop;
        this.amp = amp;
        this.freq = freq;
        this.phase = phase;
    }
}
