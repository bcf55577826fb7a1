/*
 * Prefix checks and null-returning number parsing, each handing its arguments on to Kotlin's
 * StringsKt in that library's order.
 */
package text;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt (startsWith, toLongOrNull, toIntOrNull). */
public final class StringParsing {
    private StringParsing() {
    }

    /** s.startsWith(prefix, ignoreCase). */
    public static boolean startsWith(boolean ignoreCase, String s, String prefix) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    /** s.toLongOrNull(). */
    public static Long toLongOrNull(String s) {
        return StringsKt.toLongOrNull(s);
    }

    /** s.toIntOrNull(). */
    public static Integer toIntOrNull(String s) {
        // Gives null for text outside Int range, such as "2147483648".
        return StringsKt.toIntOrNull(s);
    }
}
