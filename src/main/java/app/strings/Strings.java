package app.strings;

/** An R8 outline of string concatenation (as strings.Strings.concat). */
public final class Strings {
    private Strings() {
    }

    public static String concat(String a, Object b) {
        return a + b;
    }
}
