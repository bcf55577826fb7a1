package I3;

/** Stands for kotlin.Pair (see I3.k_2), in its generic form: first and second are b and n. */
public class Pair<A, B> extends I3.k_2 {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        super(first, second);
        this.first = first;
        this.second = second;
    }
}
