package strings;

/** Stands for kotlin.text.StringsKt; takeLast takes the count first. */
public final class StringsKt {
    private StringsKt() {
    }

    public static boolean isBlank(CharSequence s) {
        return kotlin.text.StringsKt.isBlank(s);
    }

    public static String takeLast(int n, String s) {
        return kotlin.text.StringsKt.takeLast(s, n);
    }
}
