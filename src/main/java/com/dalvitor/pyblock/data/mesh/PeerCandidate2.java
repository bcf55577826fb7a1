/*
 * Immutable description of a peer candidate: its id plus the direct, bridge, blocked and verified
 * flags. equals and hashCode cover all five fields, so candidates that agree on all of them count
 * as one in sets and map keys, and toString prints them as Candidate(id=..., direct=..., ...).
 */
package com.dalvitor.pyblock.data.mesh;

import checks.Checks;

public final class PeerCandidate2 {
    public final String peerId;
    public final boolean direct;
    public final boolean bridge;
    public final boolean blocked;
    public final boolean verified;

    public PeerCandidate2(String peerId, boolean direct, boolean bridge, boolean blocked, boolean verified) {
        this.peerId = peerId;
        this.direct = direct;
        this.bridge = bridge;
        this.blocked = blocked;
        this.verified = verified;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PeerCandidate2)) return false;
        if (!Checks.areEqual(this.peerId, ((PeerCandidate2) other).peerId)) return false;
        if ((this.direct) != (((PeerCandidate2) other).direct)) return false;
        if ((this.bridge) != (((PeerCandidate2) other).bridge)) return false;
        if ((this.blocked) != (((PeerCandidate2) other).blocked)) return false;
        if ((this.verified) != (((PeerCandidate2) other).verified)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // peerId.hashCode() is called directly, so hashing needs a non-null peerId.
        int result = this.peerId.hashCode();
        // Standard multiply-by-31 fold, with Boolean.hashCode giving 1231 for true and 1237 for
        // false.
        result = 31 * result + Boolean.hashCode(this.direct);
        result = 31 * result + Boolean.hashCode(this.bridge);
        result = 31 * result + Boolean.hashCode(this.blocked);
        result = 31 * result + Boolean.hashCode(this.verified);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Candidate");
        char delim = '(';
        sb.append(delim);
        sb.append("id=");
        sb.append(peerId);
        sb.append(", direct=");
        sb.append(direct);
        sb.append(", bridge=");
        sb.append(bridge);
        sb.append(", blocked=");
        sb.append(blocked);
        sb.append(", verified=");
        sb.append(verified);
        sb.append(")");
        return sb.toString();
    }
}
