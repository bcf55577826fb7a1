package text;

/** The app's string lookup by resource id (the same as D.j_2.A), under the name some files use. */
public final class AppStrings {
    private AppStrings() {
    }

    /** The app's string with the given id. */
    public static String get(int id) {
        return D.j_2.A(id);
    }

    /** The app's string with the given id, formatted with the arguments. */
    public static String format(int id, Object... args) {
        return String.format(get(id), args);
    }
}
