/*
 * Trims leading and trailing whitespace from any CharSequence and returns the trimmed
 * CharSequence.
 */
package text;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt.trim. */
public final class StringTools {
    private StringTools() {
    }

    /** s.trim(). */
    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }
}
