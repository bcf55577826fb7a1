/*
 * Offers take and trim with the count first; limit(3, "abcdef") gives "abc", and a longer count
 * gives the whole string.
 */
package text;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt (take, trim). */
public final class StringOps {
    private StringOps() {
    }

    /** s.take(n). */
    public static String limit(int n, String s) {
        return StringsKt.take(s, n);
    }

    /** s.trim(). */
    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }
}
