package org.pelrador;

import java.util.List;

/**
 * R8 outlines that R8 placed in this package: the tails of generated toString methods and a few
 * list and string-builder steps.
 */
public final class a_2 {
    private a_2() {
    }

    /** The element at offset from the end, offset 1 being the last. */
    public static Object a(int offset, List<?> list) {
        return list.get(list.size() - offset);
    }

    public static String b(StringBuilder sb, int value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    public static String b(StringBuilder sb, long value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    public static String b(StringBuilder sb, boolean value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    public static String b(StringBuilder sb, Object value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    /** A builder over a platform value that must not be null (its expression named for the error). */
    public static StringBuilder f(String value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
        return new StringBuilder(value);
    }

    public static StringBuilder g(String first, String second, String third, int fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static void i(StringBuilder sb, Object first, String second, Object third, String fourth) {
        sb.append(first).append(second).append(third).append(fourth);
    }

    /** Three composer end steps in a row (each true ends a node, false a group). */
    public static void j(runtime.Composer composer, boolean first, boolean second, boolean third) {
        composer.p(first);
        composer.p(second);
        composer.p(third);
    }
}
