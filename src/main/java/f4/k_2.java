/*
 * Gives Java callers Kotlin string helpers as statics, each forwarding to kotlin.text.StringsKt. A
 * trailing mask argument follows the default-argument convention: a set bit swaps the matching
 * argument for the library default, so callers pass placeholders for those bits.
 */
package f4;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Stands for kotlin.text.StringsKt (__StringsKt, R8 name). Several members take the count or
 * index first (X0, Y0, H0, u0, y0, z0); the *$default ones take the mask. Its other names extend it.
 */
public class k_2 {
    /**
     * Protected so StringsKt can extend it and offer these statics under its own name.
     */
    protected k_2() {
    }

    public static String X0(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static String Y0(int n, String s) {
        return StringsKt.takeLast(s, n);
    }

    public static CharSequence Z0(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static boolean D0(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static List P0(CharSequence s, char[] delimiters, int limit, int mask) {
        // Mask bit 4 sets limit to 0, meaning no limit. For example, "a,b,c" split on ',' with
        // limit 2 gives [a, b,c], while mask 4 gives [a, b, c]. Matching is case-sensitive.
        return StringsKt.split(s, delimiters, false, (mask & 4) != 0 ? 0 : limit);
    }

    public static List Q0(CharSequence s, String[] delimiters, int limit, int mask) {
        return StringsKt.split(s, delimiters, false, (mask & 4) != 0 ? 0 : limit);
    }

    public static boolean r0(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    public static String J0(String s, CharSequence prefix) {
        return StringsKt.removePrefix(s, prefix);
    }

    public static int A0(CharSequence s, char c, int startIndex, boolean ignoreCase, int mask) {
        // Mask bit 2 resets startIndex to 0 and bit 4 forces ignoreCase false. So mask 6 searches
        // the whole text case-sensitively, whatever values are passed.
        return StringsKt.indexOf(s, c, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    public static int B0(CharSequence s, String string, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(s, string, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    public static int z0(int startIndex, CharSequence s, String string, boolean ignoreCase) {
        return StringsKt.indexOf(s, string, startIndex, ignoreCase);
    }

    public static int F0(CharSequence s, char c, int startIndex, int mask) {
        // Mask bit 2 starts the backward search at the last index, covering the whole text. The
        // search is case-sensitive.
        return StringsKt.lastIndexOf(s, c, (mask & 2) != 0 ? StringsKt.getLastIndex(s) : startIndex, false);
    }

    public static String V0(String s, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringBefore(s, delimiter, missingDelimiterValue);
    }

    public static String S0(String s, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(s, delimiter, missingDelimiterValue);
    }

    public static String U0(String s, char delimiter) {
        // When the delimiter is absent, the whole input comes back; for example, "a/b/c" with '/'
        // gives "c".
        return StringsKt.substringAfterLast(s, delimiter, s);
    }

    public static boolean s0(CharSequence s, char c) {
        return StringsKt.contains(s, c, false);
    }

    public static List G0(CharSequence s) {
        return StringsKt.lines(s);
    }

    public static String H0(int length, String s) {
        // Pads on the left with '0' up to length: length 4 turns "7" into "0007", and a longer
        // string stays as it is.
        return StringsKt.padStart(s, length, '0');
    }

    public static Character y0(int index, CharSequence s) {
        // Null instead of an exception when index falls outside the text.
        return StringsKt.getOrNull(s, index);
    }

    public static String d1(String s, char c) {
        return StringsKt.trimStart(s, new char[]{c});
    }

    public static String c1(String s, char c) {
        return StringsKt.trimEnd(s, new char[]{c});
    }

    public static CharSequence b1(CharSequence s) {
        return StringsKt.trimEnd(s);
    }

    public static List q0(CharSequence s, int size) {
        // The last chunk may be shorter: "abcde" in size 2 gives [ab, cd, e].
        return StringsKt.chunked(s, size);
    }

    public static String u0(int n, String s) {
        return StringsKt.dropLast(s, n);
    }

    public static String L0(String s, CharSequence prefix, CharSequence suffix) {
        return StringsKt.removeSurrounding(s, prefix, suffix);
    }

    public static int C0(CharSequence s, char[] chars, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOfAny(s, chars, startIndex, ignoreCase);
    }

    public static boolean I0(CharSequence s, int thisOffset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        return StringsKt.regionMatches(s, thisOffset, other, otherOffset, length, ignoreCase);
    }

    public static void N0(int limit) {
        // Throws IllegalArgumentException when limit is negative.
        StringsKt.requireNonNegativeLimit(limit);
    }
}
