package text;

/** R8 outline: the end of a data class's toString. */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** sb.append(value).append(tail).toString(). */
    public static String concat(StringBuilder sb, Object value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }
}
