/*
 * Connectivity callback that feeds NetworkState. Each event updates onlineNetworks, and
 * networkCapabilities where capabilities are known, and ends with refreshOnline so the offline
 * flag matches the set.
 */
package com.dalvitor.pyblock.data.net;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.Set;

import X3.j_2;

import l4.W_2;

/** Keeps [NetworkState]'s network set and change counter up to date. */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public final void onAvailable(Network network) {
        j_2.f("network", network);
        Set set = NetworkState.onlineNetworks;
        set.add(network);
        W_2 stateFlow = NetworkState.changeCount;
        stateFlow.k(null, ((Number) stateFlow.getValue()).intValue() + 1);
        NetworkState.refreshOnline();
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        j_2.f("network", network);
        j_2.f("c", networkCapabilities);
        NetworkState.networkCapabilities.put(network, networkCapabilities);
        // Membership follows capability 12 on each change, so losing it removes the network. This
        // path leaves changeCount unchanged.
        if (networkCapabilities.hasCapability(12)) {
            NetworkState.onlineNetworks.add(network);
        } else {
            NetworkState.onlineNetworks.remove(network);
        }
        NetworkState.refreshOnline();
    }

    @Override
    public final void onLost(Network network) {
        j_2.f("network", network);
        NetworkState.onlineNetworks.remove(network);
        NetworkState.networkCapabilities.remove(network);
        W_2 stateFlow = NetworkState.changeCount;
        stateFlow.k(null, ((Number) stateFlow.getValue()).intValue() + 1);
        NetworkState.refreshOnline();
    }
}
