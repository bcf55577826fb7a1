/*
 * Immutable snapshot of one peer's state: its ID, three flags, two maps stored as Object, and a
 * probing set, with equality, hashing and text over all seven fields.
 */
package com.dalvitor.pyblock.data.mesh;

import common.HashMix;
import java.util.Map;
import java.util.Set;

public final class Peer {
    /**
     * proven and neg are declared as Object even though the constructor takes Maps, so callers
     * must cast to read them.
     */
    public final Object proven;
    public final Object neg;
    public final Set probing;
    public final String id;
    public final boolean direct;
    public final boolean dmWrap;
    public final boolean blocked;

    public Peer(String id, boolean direct, boolean dmWrap, boolean blocked, Map proven, Map neg, Set probing) {
        this.id = id;
        this.direct = direct;
        this.dmWrap = dmWrap;
        this.blocked = blocked;
        this.proven = proven;
        this.neg = neg;
        this.probing = probing;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Peer)) {
            return false;
        }
        Peer peer = (Peer) obj;
        // All seven fields must match; the maps and the set compare by content through their own
        // equals.
        if (!this.id.equals(peer.id) || this.direct != peer.direct || this.dmWrap != peer.dmWrap || this.blocked != peer.blocked || !this.proven.equals(peer.proven) || !this.neg.equals(peer.neg) || !this.probing.equals(peer.probing)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds id, direct, dmWrap, blocked, proven, neg and probing in that order with multiplier
        // 31, matching the fields equals compares.
        return this.probing.hashCode() + ((this.neg.hashCode() + ((this.proven.hashCode() + HashMix.mixBoolean(HashMix.mixBoolean(HashMix.mixBoolean(this.id.hashCode() * 31, 31, this.direct), 31, this.dmWrap), 31, this.blocked)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The dmWrap field is printed under the label dmwrap.
        return "Peer(id=" + this.id + ", direct=" + this.direct + ", dmwrap=" + this.dmWrap + ", blocked=" + this.blocked + ", proven=" + this.proven + ", neg=" + this.neg + ", probing=" + this.probing + ")";
    }
}
