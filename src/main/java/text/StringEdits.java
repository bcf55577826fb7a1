/*
 * Replaces every case-sensitive occurrence of oldValue in s, so replaceAll("a-b-c", "-", "") gives
 * "abc".
 */
package text;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt.replace. */
public final class StringEdits {
    private StringEdits() {
    }

    /** s.replace(oldValue, newValue). */
    public static String replaceAll(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }
}
