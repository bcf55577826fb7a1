package app.format;

/** R8 outline: the end of a data class's toString. */
public final class HashMix {
    private HashMix() {
    }

    /** sb.append(value).append(tail).toString(). */
    public static String appendAndClose(Object value, String tail, StringBuilder sb) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }
}
