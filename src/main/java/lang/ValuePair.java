package lang;

/**
 * Stands for kotlin.Pair (see I3.k_2) as ActionHandler reads a payment code's halves: key (the
 * public key, first) and chain (the chain code, second).
 */
public class ValuePair extends I3.k_2 {
    public final Object key;
    public final Object chain;

    public ValuePair(Object key, Object chain) {
        super(key, chain);
        this.key = key;
        this.chain = chain;
    }
}
