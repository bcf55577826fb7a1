/*
 * Parses decimal text to a Long, giving null when it is unparsable or outside Long's range, such
 * as "12x".
 */
package text;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt.toLongOrNull. */
public final class NumberParsing {
    private NumberParsing() {
    }

    /** s.toLongOrNull(). */
    public static Long toLongOrNull(String s) {
        return StringsKt.toLongOrNull(s);
    }
}
