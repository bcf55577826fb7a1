/*
 * Replaces every case-sensitive occurrence of oldValue in s, so replace("a.b", ".", "/") gives
 * "a/b".
 */
package text;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt.replace. */
public final class StringReplace {
    private StringReplace() {
    }

    /** s.replace(oldValue, newValue). */
    public static String replace(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }
}
