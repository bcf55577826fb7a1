package app.text;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt's startsWith under another name (ignoreCase first). */
public final class TextMatch {
    private TextMatch() {
    }

    /** text.startsWith(prefix, ignoreCase). */
    public static boolean startsWith(boolean ignoreCase, String text, String prefix) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
