package util;

/** R8 outlines of data-class hashCode steps (see A.n_2): add the field's hash to the running result and multiply. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DataClassHelpers {
    private DataClassHelpers() {
    }

    public static int hashBoolean(int result, int factor, boolean value) {
        return A.n_2.g(result, factor, value);
    }

    public static int hashLong(int result, int factor, long value) {
        return A.n_2.f(result, factor, value);
    }
}
