package app.helpers;

/**
 * R8 outlines under this name: the composer sequences and string steps of Y4.a_2 (a string
 * resource in its own replace group, a spacer before the next element, node-setter steps) and
 * toString / hashCode steps, each handing on to the outline it is a copy of.
 */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    public static String appendAndClose(StringBuilder sb, Object value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }

    public static String concat(int value, String a, String b) {
        return Y4.a_2.m(value, a, b);
    }

    public static String describeString(String value, String name, String same) {
        return Y4.a_2.o(value, name, same);
    }

    public static String finishString(StringBuilder sb, Object value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }

    public static boolean lowerStartsWith(String value, java.util.Locale locale, String expression, String prefix, boolean ignoreCase) {
        return Y4.a_2.y(value, locale, expression, prefix, ignoreCase);
    }

    public static String requireInput(String value, String name, String same) {
        return Y4.a_2.o(value, name, same);
    }
}
