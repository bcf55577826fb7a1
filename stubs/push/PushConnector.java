package push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the UnifiedPush connector's entry points (the connector is not on Maven Central):
 * the installed push distributors are the apps that receive the distributor's REGISTER broadcast;
 * register(ctx) sends that broadcast to the saved distributor with this app's package and token,
 * and the distributor answers the app's receiver (Y4.b_2) with its endpoint.
 */
public final class PushConnector {
    public static final String ACTION_REGISTER = "org.unifiedpush.android.distributor.REGISTER";
    private static final String KEY_TOKEN = "token";

    private PushConnector() {
    }

    /** Package names of the apps that take the REGISTER broadcast, in the package manager's order. */
    public static List<String> getDistributors(Context context) {
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(new Intent(ACTION_REGISTER), 0);
        ArrayList<String> packages = new ArrayList<>();
        for (ResolveInfo info : receivers) {
            if (info.activityInfo == null) {
                continue;
            }
            String name = info.activityInfo.packageName;
            if (name != null && !packages.contains(name)) {
                packages.add(name);
            }
        }
        return packages;
    }

    /**
     * The saved distributor, or null when none is saved or, with checkInstalled, when it is no
     * longer installed.
     */
    public static String getSavedDistributor(Context context, DistributorStore store, Boolean checkInstalled) {
        String saved = DistributorStore.getDistributor();
        if (saved == null) {
            return null;
        }
        if (Boolean.TRUE.equals(checkInstalled) && !getDistributors(context).contains(saved)) {
            return null;
        }
        return saved;
    }

    /** Asks the saved distributor for an endpoint; does nothing while none is saved. */
    public static void register(Context context) {
        new DistributorStore(context);
        String distributor = DistributorStore.getDistributor();
        if (distributor == null) {
            return;
        }
        Intent intent = new Intent(ACTION_REGISTER);
        intent.setPackage(distributor);
        intent.putExtra("token", token(context));
        intent.putExtra("application", context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** This app's registration token, made once. */
    private static String token(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(DistributorStore.PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
