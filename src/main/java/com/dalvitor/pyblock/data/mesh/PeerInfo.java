/*
 * Immutable description of a mesh peer: its id, whether it is reached directly, an optional hop
 * count and an optional rssi value, with value equality over all four fields.
 */
package com.dalvitor.pyblock.data.mesh;

import app.util.HashMix;

public final class PeerInfo {

    public final String peerId;
    public final boolean direct;
    public final Integer hops;
    public final Double rssi;

    public PeerInfo(String peerId, boolean direct, Integer hops, Double rssi) {
        this.peerId = peerId;
        this.direct = direct;
        this.hops = hops;
        this.rssi = rssi;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PeerInfo)) {
            return false;
        }
        PeerInfo e3 = (PeerInfo) other;
        if (!X3.j_2.a(this.peerId, e3.peerId)) {
            return false;
        }
        if (this.direct != e3.direct) {
            return false;
        }
        if (!X3.j_2.a(this.hops, e3.hops)) {
            return false;
        }
        if (!X3.j_2.a(this.rssi, e3.rssi)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // peerId is hashed without a null check, so it must be non-null. A null hops or rssi adds
        // 0, and the fields mix in declaration order with multiplier 31.
        int hashCode2 = HashMix.combineBoolean(this.peerId.hashCode() * 31, 31, this.direct);
        Integer num = this.hops;
        int hashCode3 = (hashCode2 + (num == null ? 0 : num.hashCode())) * 31;
        Double d = this.rssi;
        return hashCode3 + (d != null ? d.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Person(peerID=" + this.peerId + ", direct=" + this.direct + ", hops=" + this.hops + ", rssi=" + this.rssi + ")";
    }
}
