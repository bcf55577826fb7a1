package c4;

/** Stands for kotlin.ranges.IntRange (see c4.d_2). */
public final class IntRange extends d_2 {
    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
