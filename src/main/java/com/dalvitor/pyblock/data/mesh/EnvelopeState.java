/*
 * Holds one envelope's id, flag and payload, plus two sets that start empty; final fixes the set
 * references, not their contents.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.HashSet;

public final class EnvelopeState {
    public final byte[] payload;
    public final String envId;
    public final boolean flagged;
    public final HashSet delivered = new HashSet<>();
    public final HashSet acknowledged = new HashSet<>();

    public EnvelopeState(String envId, boolean flagged, byte[] payload) {
        X3.j_2.f("envId", envId);
        this.payload = payload;
        this.envId = envId;
        this.flagged = flagged;
    }
}
