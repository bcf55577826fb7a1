/*
 * Keeps the first n characters, so take(2, "abc") gives "ab".
 */
package text;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt.take. */
public final class StringTake {
    private StringTake() {
    }

    /** s.take(n). */
    public static String take(int n, String s) {
        return StringsKt.take(s, n);
    }
}
