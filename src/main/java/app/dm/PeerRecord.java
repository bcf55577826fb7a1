/*
 * Value holder of a peer, sats, a hash and a time, with equality over all four fields and a text
 * form labelled Issued.
 */
package app.dm;

import app.checks.Checks;
import app.strings.HashMix;

public final class PeerRecord {
    public final String hash;
    public final String peer;
    public final long sats;
    public final long time;

    /**
     * Arguments come as peer, sats, time, hash, which differs from the field order and from the
     * order toString prints.
     */
    public PeerRecord(String str, long j, long j2, String str2) {
        this.peer = str;
        this.sats = j;
        this.hash = str2;
        this.time = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeerRecord)) {
            return false;
        }
        PeerRecord peerRecord = (PeerRecord) obj;
        if (!Checks.areEqual(this.peer, peerRecord.peer) || this.sats != peerRecord.sats
                || !Checks.areEqual(this.hash, peerRecord.hash)) {
            return false;
        }
        return this.time == peerRecord.time;
    }

    @Override
    public final int hashCode() {
        // Hash, peer and sats feed the first value and the time's hash is added last, so records
        // equal under equals share a hash code.
        int y = A.n_2.h(this.hash, HashMix.mixLong(this.peer.hashCode() * 31, 31, this.sats), 31);
        return Long.hashCode(this.time) + y;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Issued(peer=");
        sb.append((Object) this.peer);
        sb.append(", sats=");
        sb.append(this.sats);
        sb.append(", hash=");
        sb.append((Object) this.hash);
        sb.append(", at=");
        return HashMix.appendLongAndClose(this.time, ")", sb);
    }
}
