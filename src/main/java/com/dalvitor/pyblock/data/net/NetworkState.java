/*
 * Static record, shared across the app, of which networks are usable and whether the device is
 * offline. NetworkStateCallback adds and removes networks in onlineNetworks, bumps changeCount and
 * then calls refreshOnline, which publishes the offline flag through onlineState. Readers watch
 * onlineFlow or isOffline for the flag, and changeCountFlow or generation for the counter.
 */
package com.dalvitor.pyblock.data.net;

import android.net.ConnectivityManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import X3.j_2;

import l4.H_2;
import l4.W_2;
import l4.n_2;

import kotlinx.coroutines.flow.StateFlow;

/** Tracks networks with internet capability and exposes an offline flag. */
public abstract class NetworkState {
    /**
     * Volatile so that callback threads see the value once another thread assigns it. While it is
     * null, refreshOnline never reports offline.
     */
    public static volatile ConnectivityManager connectivityManager;

    public static final W_2 onlineState;
    public static final H_2 onlineFlow;
    public static final W_2 changeCount;
    public static final H_2 changeCountFlow;
    /**
     * A synchronized set, because callbacks and readers may use it from different threads.
     */
    public static final Set onlineNetworks;
    public static final ConcurrentHashMap networkCapabilities;
    public static final NetworkStateCallback callback;
    /** The offline flag ({@link #onlineFlow}) and the change count ({@link #changeCountFlow}) as the Tor network watch reads them. */
    public static final StateFlow<Boolean> isOffline;
    public static final StateFlow<Integer> generation;

    public static String describe() {
        return describeOnline();
    }

    /**
     * Copies the set into a list first and returns "no network" when that list is empty. Otherwise
     * the list goes to J3.m_2.F0 with ", " as the separator argument.
     */
    public static final String describeOnline() {
        Set set = onlineNetworks;
        j_2.e("online", set);
        List list = J3.m_2.d1((Iterable) set);
        if (list.isEmpty()) {
            return "no network";
        }
        return J3.m_2.F0(list, ", ", null, null, new H2.a_2(28), 30);
    }

    public static H_2 getOnlineFlow() {
        return onlineFlow;
    }

    /** Recomputes the offline flag from the current [onlineNetworks] set. */
    public static void refreshOnline() {
        // Despite its name, onlineState carries the offline flag.
        W_2 stateFlow = onlineState;
        boolean z = false;
        // The flag is true only when a manager exists and the set is empty. With a manager and
        // zero networks it is true; with one network, or with no manager yet, it is false.
        if (connectivityManager != null && onlineNetworks.isEmpty()) {
            z = true;
        }
        stateFlow.k(null, Boolean.valueOf(z));
    }

    static {
        // Order matters here. Each H_2 wraps the flow created just before it, and isOffline and
        // generation alias those H_2 objects, so moving those two lines earlier would leave them
        // null.
        Boolean valueOf = Boolean.FALSE;
        onlineState = n_2.b(valueOf);
        onlineFlow = new H_2(onlineState);
        changeCount = n_2.b(0);
        changeCountFlow = new H_2(changeCount);
        isOffline = (StateFlow) onlineFlow;
        generation = (StateFlow) changeCountFlow;
        onlineNetworks = Collections.synchronizedSet(new HashSet());
        networkCapabilities = new ConcurrentHashMap();
        callback = new NetworkStateCallback();
    }
}
