package com.dalvitor.pyblock.data.mesh;

import app.tor.TorState;

/**
 * Reacts to every Tor state update by closing all relay sockets and re-syncing the relay set.
 */
public final class MeshRelayShutdown implements l4.f_2 {
    public static final MeshRelayShutdown INSTANCE = new MeshRelayShutdown();

    /**
     * The state value is ignored; every update, whatever the state, closes and reconnects.
     */
    @Override
    public final Object b(Object value, M3.c_2 continuation) {
        TorState state = (TorState) value;
        MeshRelayManager manager = MeshRelayManager.INSTANCE;
        // Same monitor as syncRelays and setFilters, so no sync can interleave between close and
        // reconnect.
        synchronized (manager) {
            // Close every socket, then reconnect to the current relay set.
            MeshRelayManager.closeAll();
            manager.syncRelays();
        }
        return I3.B_2.a;
    }
}
