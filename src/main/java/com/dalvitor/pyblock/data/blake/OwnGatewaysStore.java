/*
 * Keeps the app's own gateway list in a shared observable value and can write that list to
 * SharedPreferences as JSON.
 */
package com.dalvitor.pyblock.data.blake;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class OwnGatewaysStore {
    public static volatile boolean initialized = false;
    /**
     * Starts out holding J3.u_2.b; saveOwnGateways reads whatever list it holds at the time of the
     * call.
     */
    public static final l4.W_2 gateways = l4.n_2.b(J3.u_2.b);
    public static final l4.H_2 gatewaysHolder = new l4.H_2(gateways);

    public static void saveOwnGateways(Context context) {
        try {
            JSONArray jSONArray = new JSONArray();
            for (OwnGateway ownGateway : (Iterable<OwnGateway>) gateways.getValue()) {
                jSONArray.put(new JSONObject().put("id", ownGateway.id).put("product", ownGateway.product).put("host", ownGateway.host).put("port", ownGateway.port));
            }
            // Each gateway becomes an object with id, product, host and port; the array string
            // replaces key v1 in private preferences, and apply() writes it asynchronously.
            context.getApplicationContext().getSharedPreferences("pyblockb.owngateways", 0).edit().putString("v1", jSONArray.toString()).apply();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
