package text;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt (the members the files call, $default forms as they call them). */
public final class StringHelpers {
    private StringHelpers() {
    }

    /** s.lines(). */
    public static List<String> lines(CharSequence s) {
        return StringsKt.lines(s);
    }

    /** s.trim(). */
    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }

    /** s.isBlank(). */
    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    /** s.takeLast(n). */
    public static String takeLast(int n, String s) {
        return StringsKt.takeLast(s, n);
    }

    /** s.split(delimiters, limit = limit) (mask bit 2: ignoreCase left false). */
    public static List<String> split(CharSequence s, String[] delimiters, int limit, int mask) {
        return StringsKt.split(s, delimiters, false, limit);
    }

    /** s.split(chars, limit = limit) (mask bit 2: ignoreCase left false). */
    public static List<String> splitOnChars(CharSequence s, char[] delimiters, int limit, int mask) {
        return StringsKt.split(s, delimiters, false, limit);
    }

    /** s.contains(other, ignoreCase). */
    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }
}
