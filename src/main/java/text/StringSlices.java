/*
 * Keeps the last n characters, so takeLastChars(2, "abcd") gives "cd"; a negative n throws.
 */
package text;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt.takeLast. */
public final class StringSlices {
    private StringSlices() {
    }

    /** s.takeLast(n). */
    public static String takeLastChars(int n, String s) {
        return StringsKt.takeLast(s, n);
    }
}
