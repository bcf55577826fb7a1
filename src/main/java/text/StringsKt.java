/*
 * Hands string calls on to Kotlin's StringsKt. Default-argument masks become the values the
 * library would take, and counts move to the first parameter.
 */
package text;

/** Stands for kotlin.text.StringsKt; take and takeLast take the count first, split and indexOf the mask. */
public final class StringsKt {
    private StringsKt() {
    }

    public static CharSequence trim(CharSequence s) {
        return kotlin.text.StringsKt.trim(s);
    }

    /** split$default: mask bit 4 means limit 0. */
    public static java.util.List split(CharSequence s, char[] delimiters, int limit, int mask) {
        // When mask bit 4 is set, split(s, d, 7, 4) uses limit 0, which means no limit.
        return kotlin.text.StringsKt.split(s, delimiters, false, (mask & 4) != 0 ? 0 : limit);
    }

    /** split$default: mask bit 4 means limit 0. */
    public static java.util.List split(CharSequence s, String[] delimiters, int limit, int mask) {
        return kotlin.text.StringsKt.split(s, delimiters, false, (mask & 4) != 0 ? 0 : limit);
    }

    public static String take(int n, String s) {
        return kotlin.text.StringsKt.take(s, n);
    }

    /**
     * Returns s unchanged when it does not start with the prefix.
     */
    public static String removePrefix(String s, CharSequence prefix) {
        return kotlin.text.StringsKt.removePrefix(s, prefix);
    }

    public static boolean contains(CharSequence s, char c) {
        return kotlin.text.StringsKt.contains(s, c, false);
    }

    /** indexOf$default: mask bit 2 means startIndex 0, bit 4 ignoreCase false. */
    public static int indexOf(CharSequence s, char c, int startIndex, boolean ignoreCase, int mask) {
        // Mask 6 forces startIndex 0 and ignoreCase false, while mask 0 keeps both given values.
        return kotlin.text.StringsKt.indexOf(s, c, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    public static boolean isNullOrBlank(CharSequence s) {
        // Null counts as blank, so null and "  " both give true.
        return s == null || kotlin.text.StringsKt.isBlank(s);
    }

    public static String removeSuffix(String s, CharSequence suffix) {
        return kotlin.text.StringsKt.removeSuffix(s, suffix);
    }

    public static String takeLast(int n, String s) {
        // A negative n throws IllegalArgumentException, and an n past the length gives all of s.
        return kotlin.text.StringsKt.takeLast(s, n);
    }
}
