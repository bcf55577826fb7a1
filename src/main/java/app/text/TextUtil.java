package app.text;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt under the name LanguageDetector uses. */
public final class TextUtil {
    private TextUtil() {
    }

    /** requireNonNegativeLimit(limit), split's check of its limit. */
    public static void requireNonNegativeLimit(int limit) {
        StringsKt.requireNonNegativeLimit(limit);
    }

    /** CharSequence.contains(char) (case-sensitive). */
    public static boolean containsChar(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }
}
