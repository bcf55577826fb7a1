/*
 * Adds Kotlin string helpers under their library names, on top of the short-named ones inherited
 * from k_2. Each method only forwards to kotlin.text.StringsKt or r_2.
 */
package f4;

/** Stands for kotlin.text.StringsKt (see f4.k_2, whose members it has as well). */
public final class StringsKt extends k_2 {
    private StringsKt() {
    }

    public static CharSequence trim(CharSequence s) {
        return kotlin.text.StringsKt.trim(s);
    }

    public static String trim(String s, char... chars) {
        return kotlin.text.StringsKt.trim(s, chars);
    }

    /**
     * Takes ignoreCase first and keeps that order for r_2.l0.
     */
    public static boolean l0(boolean ignoreCase, String s, String prefix) {
        return f4.r_2.l0(ignoreCase, s, prefix);
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(s, other, ignoreCase);
    }

    public static boolean isBlank(CharSequence s) {
        return kotlin.text.StringsKt.isBlank(s);
    }

    public static java.util.List lines(CharSequence s) {
        return kotlin.text.StringsKt.lines(s);
    }

    /**
     * Null rather than an exception for text that is not a base-10 Int, overflow included.
     */
    public static Integer toIntOrNull(String s) {
        return kotlin.text.StringsKt.toIntOrNull(s);
    }
}
