/*
 * Holds a ConnectivityManager, a synchronized set of networks and a NetworkStateCallback built
 * with this monitor. isOnlyOnlineNetwork checks three sources in turn: the active network, the
 * tracked set, and every network the manager lists. It returns false as soon as any network other
 * than the given one qualifies as online.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class NetworkMonitor {
    public final Set onlineNetworks;
    public final app.actions.TaskLambda owner;
    public final ConnectivityManager connectivity;
    public final NetworkStateCallback networkCallback;

    public NetworkMonitor(Context context, app.actions.TaskLambda owner) {
        this.owner = owner;
        Object connectivityManager = context.getSystemService(ConnectivityManager.class);
        this.connectivity = (ConnectivityManager) connectivityManager;
        // The callback gets this monitor and is the one that can reach this set; the set starts
        // empty.
        this.onlineNetworks = Collections.synchronizedSet(new HashSet());
        this.networkCallback = new NetworkStateCallback(this);
    }

    /**
     * Returns true only when all three checks pass. A missing ConnectivityManager, or any
     * exception from the manager calls, yields false.
     */
    public final boolean isOnlyOnlineNetwork(Network network) {
        boolean hasOtherNetwork = false;
        ConnectivityManager cm = this.connectivity;
        if (cm == null) {
            return false;
        }
        try {
            Network activeNetwork = cm.getActiveNetwork();
            if (activeNetwork != null && !activeNetwork.equals(network)) {
                NetworkCapabilities caps2 = cm.getNetworkCapabilities(activeNetwork);
                // Another active network with unknown (null) capabilities is treated as online,
                // the same as one with internet.
                if (caps2 == null || BlakeTextStyles.hasInternet(caps2)) {
                    return false;
                }
            }

            Set onlineNetworks = this.onlineNetworks;
            X3.j_2.e("online", onlineNetworks);

            Iterable iterable = (Iterable) onlineNetworks;
            // Any tracked entry other than network fails the check; an empty set passes.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                for (Network network2 : (Iterable<Network>) iterable) {
                    if (!X3.j_2.a(network2, network)) {
                        return false;
                    }
                }
            }

            Network[] allNetworks = cm.getAllNetworks();
            X3.j_2.e("getAllNetworks(...)", allNetworks);

            for (Network network3 : allNetworks) {
                if (!X3.j_2.a(network3, network)) {
                    NetworkCapabilities caps3 = cm.getNetworkCapabilities(network3);
                    if (caps3 != null && BlakeTextStyles.hasInternet(caps3)) {
                        // hasOtherNetwork is still false at this point, so this returns false;
                        // despite its name, it becomes true only after every check has passed.
                        return hasOtherNetwork;
                    }
                }
            }

            hasOtherNetwork = true;
        } catch (Exception ex) {
        }
        return hasOtherNetwork;
    }
}
