/*
 * Immutable reach record for one peer, holding an optional signal strength and an optional hop
 * count, each with the time it was set, plus a last-seen time, and copy$default rebuilds it with a
 * bit mask that chooses which old values to keep.
 */
package com.dalvitor.pyblock.data.mesh;

public final class ReachInfo {

    public final String peerID;

    public final long rssiAt;

    public final Double rssi;

    public final long lastSeen;

    public final long hopsAt;

    public final Integer hops;

    /**
     * A new peer starts with no rssi or hops (both null) and all three times at 0.
     */
    public ReachInfo(String peerID) {
        this(peerID, null, 0L, null, 0L, 0L);
    }

    /**
     * Bits 2, 4, 8 and 16 keep the old rssi, rssiAt, hops and hopsAt instead of the arguments;
     * peerID always comes from reachInfo and lastSeen always from the argument. Example: mask 6
     * keeps the old rssi and rssiAt but takes hops, hopsAt and lastSeen as passed.
     */
    public static ReachInfo copy$default(ReachInfo reachInfo, Double rssi, long rssiAt, Integer hops, long hopsAt, long lastSeen, int mask) {
        if ((mask & 2) != 0) {
            rssi = reachInfo.rssi;
        }
        Double newRssi = rssi;
        if ((mask & 4) != 0) {
            rssiAt = reachInfo.rssiAt;
        }
        long newRssiAt = rssiAt;
        if ((mask & 8) != 0) {
            hops = reachInfo.hops;
        }
        Integer newHops = hops;
        if ((mask & 16) != 0) {
            hopsAt = reachInfo.hopsAt;
        }
        long newHopsAt = hopsAt;
        String peerID = reachInfo.peerID;
        X3.j_2.f("peerID", peerID);
        return new ReachInfo(peerID, newRssi, newRssiAt, newHops, newHopsAt, lastSeen);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReachInfo)) {
            return false;
        }
        ReachInfo reachInfo = (ReachInfo) obj;
        if (!X3.j_2.a(this.peerID, reachInfo.peerID) || !X3.j_2.a(this.rssi, reachInfo.rssi) || this.rssiAt != reachInfo.rssiAt || !X3.j_2.a(this.hops, reachInfo.hops) || this.hopsAt != reachInfo.hopsAt || this.lastSeen != reachInfo.lastSeen) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.peerID.hashCode() * 31;
        Double d = this.rssi;
        // A null rssi or hops adds 0 before the next multiplication by 31, so a record without
        // readings still hashes without error.
        int iF = A.n_2.f((iHashCode + (d == null ? 0 : d.hashCode())) * 31, 31, this.rssiAt);
        Integer num = this.hops;
        int iF2 = A.n_2.f((iF + (num == null ? 0 : num.hashCode())) * 31, 31, this.hopsAt);
        return Long.hashCode(this.lastSeen) + iF2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MeshReachInfo(peerID=");
        sb.append(this.peerID);
        sb.append(", rssi=");
        sb.append(this.rssi);
        sb.append(", rssiAt=");
        sb.append(this.rssiAt);
        sb.append(", hops=");
        sb.append(this.hops);
        sb.append(", hopsAt=");
        sb.append(this.hopsAt);
        sb.append(", lastSeen=");
        return A.n_2.j(this.lastSeen, ")", sb);
    }

    public ReachInfo(String peerID, Double rssi, long rssiAt, Integer hops, long hopsAt, long lastSeen) {
        X3.j_2.f("peerID", peerID);
        this.peerID = peerID;
        this.rssi = rssi;
        this.rssiAt = rssiAt;
        this.hops = hops;
        this.hopsAt = hopsAt;
        this.lastSeen = lastSeen;
    }
}
