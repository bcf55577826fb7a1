package app.util;

/**
 * R8 outlines under this name: code sequences R8 took out of several places into one static method
 * each (hashCode steps: add the field's hash to the running result, then multiply; toString and
 * concatenation steps; the SetCompositeKeyHash step of node emission). See A.n_2.
 */
public final class HashMix {
    private HashMix() {
    }

    public static int combineBoolean(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    public static int combineInt(int value, int result, int factor) {
        return (result + value) * factor;
    }

    public static int mixBoolean(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    public static int mixLong(int result, int factor, long value) {
        return (result + Long.hashCode(value)) * factor;
    }
}
