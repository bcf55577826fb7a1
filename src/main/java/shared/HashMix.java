package shared;

/**
 * R8 outlines under this name: code sequences R8 took out of several places into one static method
 * each (hashCode steps: add the field's hash to the running result, then multiply; toString and
 * concatenation steps; the SetCompositeKeyHash step of node emission). See A.n_2.
 */
public final class HashMix {
    private HashMix() {
    }

    public static String appendLongAndClose(long value, String tail, StringBuilder sb) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }

    public static void applyKeyHash(int hash, androidx.compose.runtime.Composer composer, int value, kotlin.jvm.functions.Function2 block) {
        A.n_2.u(hash, composer, value, block);
    }

    public static int hashBoolean(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    public static int hashList(Object value, int result, int factor) {
        return (result + value.hashCode()) * factor;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static String joinOrNull(String a, String b, String c) {
        return a + b + c;
    }
}
