package formatting;

/** R8 outline under another name: the end of a data class's toString (as A.n_2.o). */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** sb.append(value).append(tail).toString(). */
    public static String finishWithString(StringBuilder sb, Object value, String tail) {
        return A.n_2.o(sb, value, tail);
    }
}
