package app.common;

/**
 * R8 outlines under this name: code sequences R8 took out of several places into one static method
 * each (hashCode steps: add the field's hash to the running result, then multiply; toString and
 * concatenation steps; the SetCompositeKeyHash step of node emission). See A.n_2.
 */
public final class HashMix {
    private HashMix() {
    }

    public static void append(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static String appendLongAndEnd(long value, String tail, StringBuilder sb) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }

    public static void applyKeyHash(int hash, androidx.compose.runtime.Composer composer, int value, kotlin.jvm.functions.Function2 block) {
        A.n_2.u(hash, composer, value, block);
    }

    public static String buildMessage(String a, String b, int first, int second, String c) {
        return a + first + b + second + c;
    }

    public static int combine(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    public static int combine(int result, int factor, long value) {
        return (result + Long.hashCode(value)) * factor;
    }

    public static int combineInt(int value, int result, int factor) {
        return (result + value) * factor;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String finishWithLong(long value, String tail, StringBuilder sb) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }

    public static int mixBoolean(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    public static int mixInt(int value, int result, int factor) {
        return (result + value) * factor;
    }

    public static int mixLong(int result, int factor, long value) {
        return (result + Long.hashCode(value)) * factor;
    }
}
