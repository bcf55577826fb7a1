package I3;

import java.io.Serializable;
import java.util.Objects;

/** Stands for kotlin.Triple (R8 name): b is first, n second, A third. */
public class q_2 implements Serializable {
    public final Object b;
    public final Object n;
    public final Object A;

    public q_2(Object first, Object second, Object third) {
        this.b = first;
        this.n = second;
        this.A = third;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof q_2 && Objects.equals(b, ((q_2) other).b) && Objects.equals(n, ((q_2) other).n)
                && Objects.equals(A, ((q_2) other).A);
    }

    @Override
    public int hashCode() {
        return new kotlin.Triple(b, n, A).hashCode();
    }

    @Override
    public String toString() {
        return new kotlin.Triple(b, n, A).toString();
    }

    // BM: component1..3 under R8's names (BlakeMessageContent reads a reaction's emoji, count, mine).
    public final Object a() {
        return b;
    }

    public final Object b() {
        return n;
    }

    public final Object c() {
        return A;
    }
}
