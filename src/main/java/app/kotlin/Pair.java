package app.kotlin;

/** Stands for kotlin.Pair (see I3.k_2), with the fields first and second. */
public class Pair<A, B> extends I3.k_2 {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        super(first, second);
        this.first = first;
        this.second = second;
    }

    /** A kotlin.Pair from Kotlin code under this name; a kotlin.ULong half comes as ULongValue. */
    @SuppressWarnings("unchecked")
    public static <A, B> Pair<A, B> of(kotlin.Pair<?, ?> pair) {
        return new Pair<>((A) ULongValue.ofAny(pair.getFirst()), (B) ULongValue.ofAny(pair.getSecond()));
    }
}
