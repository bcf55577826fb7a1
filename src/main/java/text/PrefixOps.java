/*
 * Checks a string prefix with ignoreCase moved first, so startsWith(true, "Hello", "he") gives
 * true.
 */
package text;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt.startsWith. */
public final class PrefixOps {
    private PrefixOps() {
    }

    /** s.startsWith(prefix, ignoreCase). */
    public static boolean startsWith(boolean ignoreCase, String s, String prefix) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }
}
