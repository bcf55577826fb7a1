package text;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt (the members the files call) and R8's string concatenation outlines. */
public final class Strings {
    private Strings() {
    }

    /** The parts joined. */
    public static String concat(String... parts) {
        return String.join("", parts);
    }

    /** s.startsWith(prefix, ignoreCase). */
    public static boolean startsWith(boolean ignoreCase, String s, String prefix) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    /** s.endsWith(suffix). */
    public static boolean endsWith(String s, String suffix) {
        return StringsKt.endsWith(s, suffix, false);
    }

    /** s.toIntOrNull(). */
    public static Integer toIntOrNull(String s) {
        return StringsKt.toIntOrNull(s);
    }
}
