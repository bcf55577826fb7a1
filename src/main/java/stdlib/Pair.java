package stdlib;

/** Stands for kotlin.Pair (see I3.k_2). */
public class Pair extends I3.k_2 {
    public Pair(Object first, Object second) {
        super(first, second);
    }
}
