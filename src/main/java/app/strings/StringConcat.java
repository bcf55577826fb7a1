package app.strings;

/** An R8 outline of string concatenation. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class StringConcat {
    private StringConcat() {
    }

    public static String join(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
