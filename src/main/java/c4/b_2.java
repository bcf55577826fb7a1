package c4;

import java.util.Iterator;

import kotlin.ranges.IntProgression;

/**
 * Stands for kotlin.ranges.IntProgression (R8 name): b is first, n last, A the step. The real
 * class keeps them behind getters, so this one stays the project's; {@link #real} is the real
 * progression.
 */
public class b_2 implements Iterable {
    public final int b;
    public final int n;
    public final int A;

    public b_2(int start, int endInclusive, int step) {
        IntProgression real = IntProgression.Companion.fromClosedRange(start, endInclusive, step);
        this.b = real.getFirst();
        this.n = real.getLast();
        this.A = real.getStep();
    }

    public IntProgression real() {
        return IntProgression.Companion.fromClosedRange(b, n, A);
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
