package app.builders;

/**
 * R8 outlines under this name: the composer sequences and string steps of Y4.a_2 (a string
 * resource in its own replace group, a spacer before the next element, node-setter steps) and
 * toString / hashCode steps, each handing on to the outline it is a copy of.
 */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    public static String finish(StringBuilder sb, Object value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }
}
