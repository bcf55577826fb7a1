package org.pelrador;

/** R8 outlines of generated toString and hashCode methods that R8 placed in this package. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** A builder over a platform value that must not be null (its expression named for the error). */
    public static StringBuilder newChecked(String value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
        return new StringBuilder(value);
    }

    public static String finish(StringBuilder sb, Object value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    public static String finish(StringBuilder sb, boolean value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    public static String appendAndBuild(StringBuilder sb, int value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    public static String appendAndBuild(StringBuilder sb, long value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    /** One step of a generated hashCode: (hash of value + h) * multiplier. */
    public static int hashWith(int h, int multiplier, String value) {
        return (value.hashCode() + h) * multiplier;
    }

    public static int hashWith(int h, int multiplier, long value) {
        return (Long.hashCode(value) + h) * multiplier;
    }
}
