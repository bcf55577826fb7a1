package app.media2;

/** A value that swings from min (at time 0) to max and back, cycles times per sticker loop. */
public final class PulseTrack extends Coin {
    public final double min;
    public final double max;
    public final double cycles;

    public PulseTrack(double min, double max, double cycles) {
        this.min = min;
        this.max = max;
        this.cycles = cycles;
    }
}
