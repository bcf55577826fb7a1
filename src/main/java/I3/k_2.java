package I3;

import java.io.Serializable;
import java.util.Objects;

/**
 * Stands for kotlin.Pair (R8 name): b is first, n second. The real class is final and its fields
 * private, so this one stays the project's; {@link #real} turns it into a kotlin.Pair for the
 * library, and its other names extend it.
 */
public class k_2 implements Serializable {
    public final Object b;
    public final Object n;

    public k_2(Object first, Object second) {
        this.b = first;
        this.n = second;
    }

    /** The kotlin.Pair for a pair under any of its names. */
    public static kotlin.Pair real(Object pair) {
        return pair instanceof k_2 ? new kotlin.Pair(((k_2) pair).b, ((k_2) pair).n) : (kotlin.Pair) pair;
    }

    /** A kotlin.Pair under this name. */
    public static k_2 of(Object pair) {
        return pair instanceof kotlin.Pair ? new k_2(((kotlin.Pair) pair).getFirst(), ((kotlin.Pair) pair).getSecond()) : (k_2) pair;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof k_2 && Objects.equals(b, ((k_2) other).b) && Objects.equals(n, ((k_2) other).n);
    }

    @Override
    public int hashCode() {
        return real(this).hashCode();
    }

    @Override
    public String toString() {
        return real(this).toString();
    }

    // kotlin.Pair's component1/component2, so Kotlin callers destructure a pair under this name (NostrLoginCoroutine).
    public final Object component1() {
        return b;
    }

    public final Object component2() {
        return n;
    }

    // kotlin.Pair's getFirst/getSecond under their R8 names (SubscriptionScreen).
    public final Object a() {
        return b;
    }

    public final Object b() {
        return n;
    }

    // getSecond under the R8 name SendDialogContent reads.
    public final Object c() {
        return n;
    }
}
