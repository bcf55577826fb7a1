package app.text;

/** Stands for kotlin.text.StringsKt's String.toDoubleOrNull. */
public final class NumberParser {
    private NumberParser() {
    }

    public static Double parseDouble(String s) {
        return kotlin.text.StringsKt.toDoubleOrNull(s);
    }
}
