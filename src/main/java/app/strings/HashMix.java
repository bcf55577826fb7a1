package app.strings;

/**
 * R8 outlines of data-class toString and hashCode bodies under a made-up name: the hash steps add
 * the field's hash to the running result and multiply (as A.n_2 does), the others append to the
 * builder.
 */
public final class HashMix {
    private HashMix() {
    }

    public static int mixLong(int result, int factor, long value) {
        return A.n_2.f(result, factor, value);
    }

    public static int hashLong(int result, int factor, long value) {
        return A.n_2.f(result, factor, value);
    }

    public static int hashBoolean(int result, int factor, boolean value) {
        return A.n_2.g(result, factor, value);
    }

    public static String finishLong(long value, String suffix, StringBuilder builder) {
        return A.n_2.j(value, suffix, builder);
    }

    public static String appendLongAndClose(long value, String suffix, StringBuilder builder) {
        return finishLong(value, suffix, builder);
    }

    public static StringBuilder appendAll(StringBuilder builder, Object first, String second, Object third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder appendFour(StringBuilder builder, Object first, String second, Object third, String fourth) {
        return appendAll(builder, first, second, third, fourth);
    }
}
