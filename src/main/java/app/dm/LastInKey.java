/*
 * Value key built from two optional peer ids and a lastInAt number; null ids are compared and
 * hashed like any other value, so two keys with null ids and the same lastInAt are equal.
 */
package app.dm;

import app.checks.Intrinsics;

public final class LastInKey {
    public final String lastPeerId;
    public final String lastInPeerId;
    public final long lastInAt;

    public LastInKey(String lastPeerId, String lastInPeerId, long lastInAt) {
        this.lastPeerId = lastPeerId;
        this.lastInPeerId = lastInPeerId;
        this.lastInAt = lastInAt;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LastInKey)) {
            return false;
        }
        LastInKey lastInKey = (LastInKey) obj;
        return Intrinsics.areEqual(this.lastPeerId, lastInKey.lastPeerId) && Intrinsics.areEqual(this.lastInPeerId, lastInKey.lastInPeerId) && this.lastInAt == lastInKey.lastInAt;
    }

    @Override
    public int hashCode() {
        String lastPeer = this.lastPeerId;
        int hashCode = (lastPeer == null ? 0 : lastPeer.hashCode()) * 31;
        String lastInPeer = this.lastInPeerId;
        // The hash is (hash(lastPeerId)·31 + hash(lastInPeerId))·31 + Long.hashCode(lastInAt),
        // with null hashing to 0; both ids null and lastInAt 5 give 5.
        return ((hashCode + (lastInPeer != null ? lastInPeer.hashCode() : 0)) * 31) + Long.hashCode(this.lastInAt);
    }

    @Override
    public String toString() {
        return "Key(last=" + this.lastPeerId + ", lastIn=" + this.lastInPeerId + ", lastInAt=" + this.lastInAt + ")";
    }
}
