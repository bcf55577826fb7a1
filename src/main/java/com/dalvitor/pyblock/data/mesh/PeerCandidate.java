/*
 * Immutable held-peer entry of id, expiry, hint and a map of handed entries, with field-by-field
 * equality and hashing.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.Map;

public final class PeerCandidate {

    public final String id;

    public final long expiry;

    public final int hint;

    public final Object handed;

    /**
     * handed is accepted as a Map but stored as Object; equals and hashCode call it directly, so
     * it must be non-null.
     */
    public PeerCandidate(String id, long expiry, int hint, Map handed) {
        X3.j_2.f("id", id);
        this.id = id;
        this.expiry = expiry;
        this.hint = hint;
        this.handed = handed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeerCandidate)) {
            return false;
        }
        PeerCandidate peerCandidate = (PeerCandidate) obj;
        if (!X3.j_2.a(this.id, peerCandidate.id) || this.expiry != peerCandidate.expiry || this.hint != peerCandidate.hint || !this.handed.equals(peerCandidate.handed)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int iF = A.n_2.f(this.id.hashCode() * 31, 31, this.expiry);
        // Folds id, expiry and hint with multiplier 31, then adds the map's hash, which for a Map
        // depends on its entries rather than its identity.
        return this.handed.hashCode() + A.n_2.e(this.hint, iF, 31);
    }

    @Override
    public final String toString() {
        return "Held(id=" + this.id + ", expiry=" + this.expiry + ", hint=" + this.hint + ", handed=" + this.handed + ")";
    }
}
