package platform;

import android.content.Context;

import push.DistributorStore;
import push.PushConnector;

/**
 * Stand-in for the UnifiedPush connector's availability checks (the connector is not on Maven
 * Central): push is enabled when a saved distributor is still installed; the endpoint is the one
 * that distributor last handed to the app's receiver (UnifiedPushReceiver keeps it in
 * "pyblock_push"), null while there is none.
 */
public final class PushAvailability {
    private PushAvailability() {
    }

    public static boolean isEnabled(Context context) {
        return PushConnector.getSavedDistributor(context, new DistributorStore(context), Boolean.TRUE) != null;
    }

    public static String fetchPushEndpoint(Context context) {
        String endpoint = context.getApplicationContext().getSharedPreferences("pyblock_push", Context.MODE_PRIVATE).getString("endpoint", null);
        return endpoint == null || endpoint.trim().isEmpty() ? null : endpoint;
    }
}
