/*
 * Returns the text after the first delimiter, or the whole of s when the delimiter is absent, so
 * "a=b=c" gives "b=c".
 */
package text;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt.substringAfter. */
public final class SubstringOps {
    private SubstringOps() {
    }

    /** s.substringAfter(delimiter). */
    public static String substringAfter(String s, String delimiter) {
        return StringsKt.substringAfter(s, delimiter, s);
    }
}
