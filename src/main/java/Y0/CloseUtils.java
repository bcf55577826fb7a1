package Y0;

/** Stands for kotlin.io.CloseableKt: closeSafely is closeFinally (see Y0.c_2.m). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloseUtils {
    private CloseUtils() {
    }

    public static void closeSafely(java.io.Closeable closeable, Throwable cause) {
        Y0.c_2.m(closeable, cause);
    }
}
