/*
 * Reacts to each emitted TorState. When neutrino is enabled and routed over Tor, and comparing the
 * state with IdleState.INSTANCE gives false, it stops the scan if the node status is DecodeError
 * or NeutrinoReady. It returns the unit value in every case.
 */
package com.dalvitor.pyblock.data.chain;

import android.util.Log;

import app.tor.IdleState;
import app.tor.TorState;

/**
 * Stops neutrino while it runs over Tor and Tor is not in the ready state.
 */
public final class TorReadinessCollector implements l4.f_2 {
    public static final TorReadinessCollector instance = new TorReadinessCollector();

    @Override
    public final Object b(Object obj, M3.c_2 continuation) {
        TorState tor = (TorState) obj;
        NeutrinoManager neutrinoManager = NeutrinoManager.INSTANCE;
        boolean ready = X3.j_2.a(tor, IdleState.INSTANCE);
        // Holding the NeutrinoManager monitor keeps these flag and status reads and stopScan from
        // interleaving with other code synchronized on the same object.
        synchronized (neutrinoManager) {
            if (NeutrinoManager.isEnabled() && NeutrinoManager.usesTor() && !ready) {
                NodeStatus value = (NodeStatus) NeutrinoManager.status.getValue();
                if (value instanceof DecodeError || value instanceof NeutrinoReady) {
                    Log.w("Neutrino", "Tor isn't ready \u2014 stopped until it is");
                    neutrinoManager.stopScan();
                }
            }
        }
        return I3.B_2.a;
    }
}
