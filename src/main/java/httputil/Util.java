/*
 * Wraps the given varargs in OkHttp's unmodifiable list, so add or remove on the result throws.
 */
package httputil;

import java.util.List;

/** Stands for OkHttp's okhttp3.internal.Util: immutableListOf. */
public final class Util {
    private Util() {
    }

    @SafeVarargs
    public static <T> List<T> immutableListOf(T... elements) {
        return okhttp3.internal.Util.immutableListOf(elements);
    }
}
