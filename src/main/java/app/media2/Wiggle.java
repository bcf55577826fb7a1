package app.media2;

/**
 * A layer property's wiggle: amplitude around its value at frequency cycles per sticker loop,
 * starting at phase (ShapeRenderer reads it as Oscillator).
 */
public final class Wiggle {
    public final AnimProp property;
    public final double amplitude;
    public final double frequency;
    public final double phase;

    public Wiggle(AnimProp property, double amplitude, double frequency, double phase) {
        this.property = property;
        this.amplitude = amplitude;
        this.frequency = frequency;
        this.phase = phase;
    }
}
