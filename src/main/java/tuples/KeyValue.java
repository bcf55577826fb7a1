package tuples;

/** Stands for kotlin.Pair (see I3.k_2). */
public class KeyValue extends I3.k_2 {
    public KeyValue(Object first, Object second) {
        super(first, second);
    }
}
