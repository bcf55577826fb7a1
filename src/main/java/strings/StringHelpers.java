package strings;

/** Stands for kotlin.text.StringsKt: truncate is take, with the count first. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class StringHelpers {
    private StringHelpers() {
    }

    public static String truncate(int n, String s) {
        return kotlin.text.StringsKt.take(s, n);
    }
}
