package builders;

/**
 * R8 outlines under this name: code sequences R8 took out of several places into one static method
 * each (hashCode steps: add the field's hash to the running result, then multiply; toString and
 * concatenation steps; the SetCompositeKeyHash step of node emission). See A.n_2.
 */
public final class HashMix {
    private HashMix() {
    }

    public static String appendCounts(String a, String b, int first, int second, String c) {
        return a + first + b + second + c;
    }

    public static String appendValue(long value, String tail, String head) {
        return head + value + tail;
    }
}
