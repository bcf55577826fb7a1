package app.text;

/** R8 outline: the end of a data class's toString. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** sb.append(value).append(tail).toString(). */
    public static String appendAndClose(StringBuilder sb, Object value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }
}
