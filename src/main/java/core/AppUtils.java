package core;

/** A string of the app's resources (see app.util.AppUtils.getLocalizedString). */
public final class AppUtils {
    private AppUtils() {
    }

    public static String getString(int id) {
        return app.util.AppUtils.getLocalizedString(id);
    }
}
