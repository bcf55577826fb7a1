package strings;

import kotlin.text.StringsKt;

/** Stands for R8's string concatenation outlines and kotlin.text.StringsKt.startsWith. */
public final class Strings {
    private Strings() {
    }

    /** a + b. */
    public static String concat(String a, Object b) {
        return a + b;
    }

    /** The parts joined. */
    public static String concatStrings(Object... parts) {
        return builder(parts).toString();
    }

    /** The five parts joined. */
    public static String concatFive(Object a, Object b, Object c, Object d, Object e) {
        return builder(a, b, c, d, e).toString();
    }

    /** The parts joined. */
    public static String join(Object... parts) {
        return builder(parts).toString();
    }

    /** A StringBuilder holding the parts, for the caller to go on appending. */
    public static StringBuilder builder(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }

    /** The same builder, under the name some files use. */
    public static StringBuilder builderOf(Object... parts) {
        return builder(parts);
    }

    /** prefix + value + suffix. */
    public static String wrapNumber(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** s.startsWith(prefix, ignoreCase). */
    public static boolean startsWith(boolean ignoreCase, String s, String prefix) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }
}
