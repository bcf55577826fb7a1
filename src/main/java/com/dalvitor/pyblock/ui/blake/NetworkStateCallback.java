/*
 * ConnectivityManager callback that keeps NetworkMonitor.onlineNetworks in step with system
 * network events. After each event it passes the result of isOnlyOnlineNetwork to the monitor's
 * owner through g. Available and capability events add networks that BlakeTextStyles.hasInternet
 * accepts, and loss removes them.
 */
package com.dalvitor.pyblock.ui.blake;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final NetworkMonitor tracker;

    public NetworkStateCallback(NetworkMonitor networkMonitor) {
        super();
        this.tracker = networkMonitor;
    }

    @Override
    public final void onAvailable(Network network) {
        X3.j_2.f("network", network);
        NetworkMonitor networkMonitor = this.tracker;
        ConnectivityManager connectivityManager = networkMonitor.connectivity;
        // The network is added unless its capabilities could be read and lack internet. A missing
        // ConnectivityManager or null capabilities therefore still count the network as online.
        boolean shouldAdd = true;
        if (connectivityManager != null) {
            NetworkCapabilities networkCapabilities =
                    connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities != null) {
                shouldAdd = BlakeTextStyles.hasInternet(networkCapabilities);
            }
        }
        if (shouldAdd) {
            networkMonitor.onlineNetworks.add(network);
        }
        boolean onlyOnline = networkMonitor.isOnlyOnlineNetwork(null);
        networkMonitor.owner.g(onlyOnline);
    }

    @Override
    public final void onCapabilitiesChanged(
            Network network, NetworkCapabilities networkCapabilities) {
        X3.j_2.f("network", network);
        X3.j_2.f("caps", networkCapabilities);
        boolean internet = BlakeTextStyles.hasInternet(networkCapabilities);
        NetworkMonitor networkMonitor = this.tracker;
        if (internet) {
            networkMonitor.onlineNetworks.add(network);
        } else {
            networkMonitor.onlineNetworks.remove(network);
        }
        boolean onlyOnline = networkMonitor.isOnlyOnlineNetwork(null);
        networkMonitor.owner.g(onlyOnline);
    }

    @Override
    public final void onLost(Network network) {
        X3.j_2.f("network", network);
        NetworkMonitor networkMonitor = this.tracker;
        networkMonitor.onlineNetworks.remove(network);
        // Unlike the other two events, this one passes the lost network itself to
        // isOnlyOnlineNetwork instead of null.
        boolean onlyOnline = networkMonitor.isOnlyOnlineNetwork(network);
        networkMonitor.owner.g(onlyOnline);
    }
}
