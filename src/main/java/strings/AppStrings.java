package strings;

/** A string of the app's resources formatted with args (see app.util.AppUtils.getLocalizedString). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppStrings {
    private AppStrings() {
    }

    public static String format(int id, Object... args) {
        return app.util.AppUtils.getLocalizedString(id, args);
    }
}
