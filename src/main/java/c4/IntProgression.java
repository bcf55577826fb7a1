package c4;

/** Stands for kotlin.ranges.IntProgression under its long name, with the fields first and last (see c4.b_2). */
public abstract class IntProgression {
    public final int first;
    public final int last;

    protected IntProgression(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
