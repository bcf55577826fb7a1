package util;

/**
 * R8 outlines under this name: code sequences R8 took out of several places into one static method
 * each (hashCode steps: add the field's hash to the running result, then multiply; toString and
 * concatenation steps; the SetCompositeKeyHash step of node emission). See A.n_2.
 */
public final class HashMix {
    private HashMix() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static int mix(int result, int factor, long value) {
        return (result + Long.hashCode(value)) * factor;
    }
}
