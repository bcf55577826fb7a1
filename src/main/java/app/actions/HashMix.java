package app.actions;

/**
 * R8 outlines under this name: code sequences R8 took out of several places into one static method
 * each (hashCode steps: add the field's hash to the running result, then multiply; toString and
 * concatenation steps; the SetCompositeKeyHash step of node emission). See A.n_2.
 */
public final class HashMix {
    private HashMix() {
    }

    public static String append(String a, String b) {
        return a + b;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static void updateCompositionKey(int hash, androidx.compose.runtime.Composer composer, int value, kotlin.jvm.functions.Function2 block) {
        A.n_2.u(hash, composer, value, block);
    }

    public static void updateKeyHash(int hash, androidx.compose.runtime.Composer composer, int value, kotlin.jvm.functions.Function2 block) {
        A.n_2.u(hash, composer, value, block);
    }
}
