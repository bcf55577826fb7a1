package values;

/** Stands for kotlin.Pair (see I3.k_2), with the fields first and second. */
public class Pair extends I3.k_2 {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        super(first, second);
        this.first = first;
        this.second = second;
    }
}
