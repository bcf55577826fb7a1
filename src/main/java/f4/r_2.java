/*
 * Offers Kotlin's JVM string helpers as statics, each forwarding to kotlin.text.StringsKt. Several
 * take ignoreCase, radix or count first; those without an ignoreCase argument compare
 * case-sensitively.
 */
package f4;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt (__StringsJVMKt, R8 name); several members take their flags or radix first. */
public class r_2 {
    protected r_2() {
    }

    public static boolean l0(boolean ignoreCase, String s, String prefix) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static Long p0(String s) {
        return StringsKt.toLongOrNull(s);
    }

    public static Integer n0(String s) {
        return StringsKt.toIntOrNull(s);
    }

    /**
     * Null on bad digits or overflow; for example, radix 16 with "ff" gives 255.
     */
    public static Long o0(int radix, String s) {
        return StringsKt.toLongOrNull(s, radix);
    }

    public static String i0(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }

    public static String j0(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }

    public static String h0(String s, char oldChar, char newChar) {
        return StringsKt.replace(s, oldChar, newChar, false);
    }

    public static boolean c0(String s, String suffix) {
        return StringsKt.endsWith(s, suffix, false);
    }

    public static boolean m0(String s, String prefix) {
        return StringsKt.startsWith(s, prefix, false);
    }

    public static boolean d0(boolean ignoreCase, String s, String other) {
        return StringsKt.equals(s, other, ignoreCase);
    }

    /**
     * Repeats s n times; n of 0 gives an empty string, and a negative n throws
     * IllegalArgumentException.
     */
    public static String g0(int n, CharSequence s) {
        return StringsKt.repeat(s, n);
    }

    /**
     * Returns false, not an exception, when either region runs past the end of its string.
     */
    public static boolean f0(int thisOffset, int otherOffset, int length, String s, String other, boolean ignoreCase) {
        return StringsKt.regionMatches(s, thisOffset, other, otherOffset, length, ignoreCase);
    }
}
