/*
 * Immutable snapshot of five int counters (relays waiting, relay bytes, links, sessions and
 * rekeys), with value equality, hashing and a text form over all of them.
 */
package com.dalvitor.pyblock.data.mesh;

import common.HashMix;
import org.pelrador.a_2;

public final class Stats {

    public final int relaysWaiting;

    public final int relayBytes;

    public final int links;

    public final int sessions;

    public final int rekeys;

    /**
     * Values are stored as given, with no range checks, so negatives are kept.
     */
    public Stats(int relaysWaiting, int relayBytes, int links, int sessions, int rekeys) {
        this.relaysWaiting = relaysWaiting;
        this.relayBytes = relayBytes;
        this.links = links;
        this.sessions = sessions;
        this.rekeys = rekeys;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Stats)) {
            return false;
        }
        Stats stats = (Stats) obj;
        // Two snapshots are equal only when all five counters match.
        if (this.relaysWaiting != stats.relaysWaiting || this.relayBytes != stats.relayBytes || this.links != stats.links || this.sessions != stats.sessions || this.rekeys != stats.rekeys) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the counters in declaration order with multiplier 31 through HashMix.mixInt and
        // adds rekeys last, matching the fields equals compares.
        return Integer.hashCode(this.rekeys) + HashMix.mixInt(this.sessions, HashMix.mixInt(this.links, HashMix.mixInt(this.relayBytes, Integer.hashCode(this.relaysWaiting) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Labels follow the field names in declaration order.
        StringBuilder sb = new StringBuilder("Stats(relaysWaiting=");
        sb.append(this.relaysWaiting);
        sb.append(", relayBytes=");
        sb.append(this.relayBytes);
        sb.append(", links=");
        sb.append(this.links);
        sb.append(", sessions=");
        sb.append(this.sessions);
        sb.append(", rekeys=");
        return a_2.b(sb, this.rekeys, ")");
    }
}
