package c4;

import java.util.Iterator;

import kotlin.ranges.IntProgression;

/**
 * Stands for kotlin.ranges.IntProgression (R8 name): A is first, n last, B the step. The real
 * class keeps them behind getters, so this one stays the project's; {@link #real} is the real
 * progression.
 */
public class b_2 implements Iterable {
    public final int A;
    public final int n;
    public final int B;

    public b_2(int start, int endInclusive, int step) {
        IntProgression real = IntProgression.Companion.fromClosedRange(start, endInclusive, step);
        this.A = real.getFirst();
        this.n = real.getLast();
        this.B = real.getStep();
    }

    public IntProgression real() {
        return IntProgression.Companion.fromClosedRange(A, n, B);
    }

    @Override
    public c_2 iterator() {
        return new c_2(real().iterator());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && real().equals(((b_2) other).real());
    }

    @Override
    public int hashCode() {
        return real().hashCode();
    }

    @Override
    public String toString() {
        return real().toString();
    }
}
