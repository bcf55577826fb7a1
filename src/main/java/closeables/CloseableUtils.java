/*
 * Hands a closeable, and the failure that may have ended its use, to Y0.c_2.m.
 */
package closeables;

/** Stands for kotlin.io.CloseableKt (see Y0.c_2.m). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloseableUtils {
    private CloseableUtils() {
    }

    public static void closeFinally(java.io.Closeable closeable, Throwable cause) {
        Y0.c_2.m(closeable, cause);
    }
}
