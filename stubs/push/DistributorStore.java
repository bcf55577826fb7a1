package push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the UnifiedPush connector's distributor store (the connector is not on Maven
 * Central): the push distributor the app chose, and whether it acknowledged the app's
 * registration, kept in the app's preferences. Making one binds the statics to the app's context.
 */
public final class DistributorStore {
    static final String PREFS = "unifiedpush.distributor";
    private static final String KEY_DISTRIBUTOR = "distributor";
    private static final String KEY_ACKNOWLEDGED = "acknowledged";

    private static volatile SharedPreferences prefs;

    public DistributorStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The package name of the saved distributor, or null. */
    public static String getDistributor() {
        return prefs().getString(KEY_DISTRIBUTOR, null);
    }

    public static void saveDistributor(String packageName) {
        prefs().edit().putString(KEY_DISTRIBUTOR, packageName).apply();
    }

    public static void setAcknowledged(Boolean acknowledged) {
        prefs().edit().putBoolean(KEY_ACKNOWLEDGED, Boolean.TRUE.equals(acknowledged)).apply();
    }

    private static SharedPreferences prefs() {
        SharedPreferences p = prefs;
        if (p == null) {
            throw new IllegalStateException("DistributorStore used before it was made with a context");
        }
        return p;
    }
}
