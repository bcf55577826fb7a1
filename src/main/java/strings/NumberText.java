package strings;

/** An R8 outline of string building: the number between prefix and suffix. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class NumberText {
    private NumberText() {
    }

    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
