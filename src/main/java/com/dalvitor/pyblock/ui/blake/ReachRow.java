/*
 * Immutable value holding one peer's reach details. equals and hashCode use all six fields, so two
 * rows with the same peer but a different lastSeen are unequal.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.mesh.MeshPeer;

/**
 * One row of the reach list: a peer, whether it is reached directly, and its
 * signal bucket, RSSI, hop count and last-seen time.
 */
public final class ReachRow {
    public final MeshPeer peer;
    public final boolean direct;
    public final com.dalvitor.pyblock.data.mesh.MeshRoute bucket;
    public final Double rssi;
    public final Integer hops;
    public final long lastSeen;

    public ReachRow(MeshPeer peer, boolean direct, com.dalvitor.pyblock.data.mesh.MeshRoute bucket, Double rssi, Integer hops, long lastSeen) {
        this.peer = peer;
        this.direct = direct;
        this.bucket = bucket;
        this.rssi = rssi;
        this.hops = hops;
        this.lastSeen = lastSeen;
    }



    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReachRow)) {
            return false;
        }
        ReachRow reachRow = (ReachRow) obj;
        if (!X3.j_2.a(this.peer, reachRow.peer)) {
            return false;
        }
        if (this.direct != reachRow.direct) {
            return false;
        }
        // bucket is compared by reference, not through X3.j_2.a like the other object fields.
        if (this.bucket != reachRow.bucket) {
            return false;
        }
        if (!X3.j_2.a(this.rssi, reachRow.rssi)) {
            return false;
        }
        if (!X3.j_2.a(this.hops, reachRow.hops)) {
            return false;
        }
        return this.lastSeen == reachRow.lastSeen;
    }

    public final int hashCode() {
        // peer is dereferenced directly, so hashCode throws on a null peer; bucket, rssi and hops
        // are nullable and add 0 when null.
        int iG = A.n_2.g(this.peer.hashCode() * 31, 31, this.direct);
        com.dalvitor.pyblock.data.mesh.MeshRoute bucket = this.bucket;
        int iHashCode = (iG + (bucket == null ? 0 : bucket.hashCode())) * 31;
        Double d = this.rssi;
        int iHashCode2 = (iHashCode + (d == null ? 0 : d.hashCode())) * 31;
        Integer num = this.hops;
        // The running sum is multiplied by 31 before each further field and wraps on int overflow.
        // With bucket, rssi and hops null and lastSeen 5, the result is iG * 29791 + 5, since
        // Long.hashCode(5) is 5.
        return Long.hashCode(this.lastSeen) + ((iHashCode2 + (num != null ? num.hashCode() : 0)) * 31);
    }

    public final String toString() {
        return "ReachRow(peer=" + this.peer + ", direct=" + this.direct + ", bucket=" + this.bucket + ", rssi=" + this.rssi + ", hops=" + this.hops + ", lastSeen=" + this.lastSeen + ")";
    }
}
