package strings;

/** R8 outlines of data-class toString bodies: append the value and the tail, then build the string (see A.n_2.o). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    public static String appendAndClose(StringBuilder builder, Object value, String tail) {
        return A.n_2.o(builder, value, tail);
    }

    public static String finish(StringBuilder builder, Object value, String tail) {
        return A.n_2.o(builder, value, tail);
    }
}
