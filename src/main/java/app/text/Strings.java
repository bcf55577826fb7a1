package app.text;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt (the members the files call) and R8's string concatenation outlines. */
public final class Strings {
    private Strings() {
    }

    /** The parts joined. */
    public static String concat(String... parts) {
        return String.join("", parts);
    }

    /** a + b. */
    public static String plus(String a, Object b) {
        return a + b;
    }

    /** s.startsWith(prefix, ignoreCase). */
    public static boolean startsWith(boolean ignoreCase, String s, String prefix) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    /** s.endsWith(suffix). */
    public static boolean endsWith(String s, String suffix) {
        return StringsKt.endsWith(s, suffix, false);
    }

    /** s.replace(oldValue, newValue). */
    public static String replace(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }

    /** s.toLongOrNull(). */
    public static Long toLongOrNull(String s) {
        return StringsKt.toLongOrNull(s);
    }

    /** s.toLongOrNull() (the callers check the digits first). */
    public static Long parseLong(String s) {
        return StringsKt.toLongOrNull(s);
    }

    /** s.toLongOrNull(radix). */
    public static Long parseLongOrNull(int radix, String s) {
        return StringsKt.toLongOrNull(s, radix);
    }

    /** s.toIntOrNull(). */
    public static Integer parseIntOrNull(String s) {
        return StringsKt.toIntOrNull(s);
    }
}
