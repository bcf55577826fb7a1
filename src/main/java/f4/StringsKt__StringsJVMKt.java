/*
 * Forwards Kotlin's startsWith and replace, with ignoreCase first for startsWith.
 */
package f4;

/** Stands for kotlin.text.StringsKt (__StringsJVMKt); startsWith takes ignoreCase first. */
public final class StringsKt__StringsJVMKt {
    private StringsKt__StringsJVMKt() {
    }

    public static boolean startsWith(boolean ignoreCase, String s, String prefix) {
        return kotlin.text.StringsKt.startsWith(s, prefix, ignoreCase);
    }

    /**
     * Replaces every occurrence of oldValue, matching case exactly.
     */
    public static String replace(String s, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(s, oldValue, newValue, false);
    }
}
