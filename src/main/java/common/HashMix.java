package common;

import androidx.compose.runtime.Composer;

/**
 * R8 outlines under a made-up name: the hash steps of data-class hashCode bodies (add the field's
 * hash to the running result and multiply) and the SetCompositeKeyHash update; they hand on to A.n_2.
 */
public final class HashMix {
    private HashMix() {
    }

    public static int mixInt(int value, int result, int factor) {
        return A.n_2.e(value, result, factor);
    }

    public static int mixBoolean(int result, int factor, boolean value) {
        return A.n_2.g(result, factor, value);
    }

    public static int hashBoolean(int result, int factor, boolean value) {
        return A.n_2.g(result, factor, value);
    }

    public static int hashDouble(double value, int result, int factor) {
        return A.n_2.c(value, result, factor);
    }

    public static void setCompositeKeyHash(int hash, Composer composer, int value, kotlin.jvm.functions.Function2 block) {
        A.n_2.u(hash, composer, value, block);
    }
}
