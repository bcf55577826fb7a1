package app.text;

/** Stands for kotlin.text.StringsKt; split and indexOf take the mask, splitSegments is lines. */
public final class StringsKt {
    private StringsKt() {
    }

    public static CharSequence trim(CharSequence s) {
        return kotlin.text.StringsKt.trim(s);
    }

    /** split$default: mask bit 4 means limit 0. */
    public static java.util.List split(CharSequence s, String[] delimiters, int limit, int mask) {
        return kotlin.text.StringsKt.split(s, delimiters, false, (mask & 4) != 0 ? 0 : limit);
    }

    /** lines. */
    public static java.util.List splitSegments(CharSequence s) {
        return kotlin.text.StringsKt.lines(s);
    }

    public static String substringAfter(String s, String delimiter, String missingDelimiterValue) {
        return kotlin.text.StringsKt.substringAfter(s, delimiter, missingDelimiterValue);
    }

    public static String substringAfter(String s, String delimiter) {
        return kotlin.text.StringsKt.substringAfter(s, delimiter, s);
    }

    /** indexOf$default: mask bit 2 means startIndex 0, bit 4 ignoreCase false. */
    public static int indexOf(CharSequence s, char c, int startIndex, boolean ignoreCase, int mask) {
        return kotlin.text.StringsKt.indexOf(s, c, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    public static java.util.List lines(CharSequence s) {
        return kotlin.text.StringsKt.lines(s);
    }
}
