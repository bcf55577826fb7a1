package app.format;

/** R8 outlines: the end of a data class's toString. */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** sb.append(value).append(tail).toString(). */
    public static String appendFieldAndClose(StringBuilder sb, Object value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }

    /** The same end, under the name some files use. */
    public static String finish(StringBuilder sb, Object value, String tail) {
        return appendFieldAndClose(sb, value, tail);
    }
}
