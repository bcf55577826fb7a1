/*
 * Immutable value pairing a ChatEdit with a peer string and a mine flag; equals compares all three
 * fields and hashCode mixes all three, so two candidates count as the same map key only when edit,
 * peer and mine all agree.
 */
package app.dm;

import app.checks.Intrinsics;

public final class DmEditCandidate {
    public final ChatEdit edit;
    public final boolean mine;
    public final String peer;

    public DmEditCandidate(ChatEdit edit, String peer, boolean mine) {
        // Only peer is null-checked; hashCode calls edit.hashCode(), so a candidate built with a
        // null edit cannot be hashed.
        Intrinsics.checkNotNullParameter("peer", peer);
        this.edit = edit;
        this.peer = peer;
        this.mine = mine;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DmEditCandidate)) {
            return false;
        }
        DmEditCandidate dmEditCandidate = (DmEditCandidate) obj;
        return Intrinsics.areEqual(this.edit, dmEditCandidate.edit) && Intrinsics.areEqual(this.peer, dmEditCandidate.peer) && this.mine == dmEditCandidate.mine;
    }

    @Override
    public int hashCode() {
        int hashCodeHelper = A.n_2.h(this.peer, this.edit.hashCode() * 31, 31);
        return Boolean.hashCode(this.mine) + hashCodeHelper;
    }

    @Override
    public String toString() {
        return "DmEditCandidate(edit=" + this.edit + ", peer=" + this.peer + ", mine=" + this.mine + ")";
    }
}
