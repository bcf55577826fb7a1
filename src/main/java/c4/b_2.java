package c4;

/**
 * Stands for kotlin.ranges.IntProgression (R8 name): b is first, n last, A the step. The real
 * class keeps them behind getters, so this one stays the project's; {@link #real} is the real
 * progression.
 */
public class b_2 extends IntProgression implements Iterable, ranges.IntRange, app.ranges.IntRange, app.spans.IntSpan {
    public final int b;
    public final int n;
    public final int A;

    public b_2(int start, int endInclusive, int step) {
        this(kotlin.ranges.IntProgression.Companion.fromClosedRange(start, endInclusive, step));
    }

    private b_2(kotlin.ranges.IntProgression real) {
        super(real.getFirst(), real.getLast());
        this.b = real.getFirst();
        this.n = real.getLast();
        this.A = real.getStep();
    }

    public kotlin.ranges.IntProgression real() {
        return kotlin.ranges.IntProgression.Companion.fromClosedRange(b, n, A);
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
