/*
 * Value holder with final fields for a destination set, a long at, and a nullable paynym peer,
 * paynym index and notified peer. equals, hashCode and toString all cover the same five fields.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.Set;

public final class UncertainSend {
    public final Set dests;
    public final String notifiedPeer;
    public final String paynymPeer;
    public final Integer paynymIndex;
    public final long at;

    /**
     * Parameter order differs from declaration order: at comes second and notifiedPeer last.
     */
    public UncertainSend(Set dests, long at, String paynymPeer, Integer paynymIndex, String notifiedPeer) {
        this.dests = dests;
        this.at = at;
        this.paynymPeer = paynymPeer;
        this.paynymIndex = paynymIndex;
        this.notifiedPeer = notifiedPeer;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UncertainSend)) {
            return false;
        }
        UncertainSend uncertainSend = (UncertainSend) obj;
        // Each field is compared with X3.j_2.a except at, which is a plain long comparison.
        if (!X3.j_2.a(this.dests, uncertainSend.dests)) {
            return false;
        }
        if (this.at != uncertainSend.at) {
            return false;
        }
        if (!X3.j_2.a(this.paynymPeer, uncertainSend.paynymPeer)) {
            return false;
        }
        if (!X3.j_2.a(this.paynymIndex, uncertainSend.paynymIndex)) {
            return false;
        }
        if (!X3.j_2.a(this.notifiedPeer, uncertainSend.notifiedPeer)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from A.n_2.f over the dests hash and at, then folds each nullable field as (h +
        // fieldHash) * 31, using 0 for null.
        int combined = A.n_2.f(dests.hashCode() * 31, 31, at);
        String peer = paynymPeer;
        int notifiedHash = 0;
        int hashCode = (combined + (peer != null ? peer.hashCode() : 0)) * 31;
        Integer index = paynymIndex;
        // With paynymPeer null and paynymIndex 2, the value so far is (c * 31 + 2) * 31 for
        // starting value c, and notifiedPeer's hash is added last.
        int hashCode2 = (hashCode + (index != null ? index.hashCode() : 0)) * 31;
        String notified = notifiedPeer;
        if (notified != null) {
            notifiedHash = notified.hashCode();
        }
        return hashCode2 + notifiedHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Uncertain(dests=");
        builder.append(this.dests);
        builder.append(", at=");
        builder.append(this.at);
        builder.append(", paynymPeer=");
        builder.append(this.paynymPeer);
        builder.append(", paynymIndex=");
        builder.append(this.paynymIndex);
        builder.append(", notifiedPeer=");
        return Y4.a_2.q(builder, this.notifiedPeer, ")");
    }
}
