package c4;

/** Stands for kotlin.ranges.IntRange (R8 name); R8 passes the step 1 to its constructor. */
public class d_2 extends b_2 {
    public d_2(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
