/*
 * Immutable snapshot of mesh bridge counters and flags: bridge count, posted and fetched counts, a
 * live flag, an optional height hint with the time it was seen, and sent and received DM counts.
 * equals, hashCode and toString cover the same eight fields. A field added to one of them must be
 * added to the other two, so that equal objects keep hashing alike.
 */
package com.dalvitor.pyblock.data.mesh;

import app.util.HashMix;

public final class BridgeState {
    public final int posted;
    public final int fetched;
    public final Long hintHeight;
    public final Long hintSeenAtS;
    public final int bridges;
    public final boolean bridgeLive;
    public final int dmSent;
    public final int dmReceived;

    /**
     * Parameter order puts bridges first and bridgeLive before the hint pair, unlike the field
     * declaration order, so positional callers must follow this list rather than the fields.
     */
    public BridgeState(int bridges, int posted, int fetched, boolean bridgeLive, Long hintHeight, Long hintSeenAtS, int dmSent, int dmReceived) {
        this.bridges = bridges;
        this.posted = posted;
        this.fetched = fetched;
        this.bridgeLive = bridgeLive;
        this.hintHeight = hintHeight;
        this.hintSeenAtS = hintSeenAtS;
        this.dmSent = dmSent;
        this.dmReceived = dmReceived;
    }

    public final Long getHintHeight() {
        return this.hintHeight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeState)) {
            return false;
        }
        BridgeState m = (BridgeState) other;
        if (this.bridges != m.bridges) {
            return false;
        }
        if (this.posted != m.posted) {
            return false;
        }
        if (this.fetched != m.fetched) {
            return false;
        }
        if (this.bridgeLive != m.bridgeLive) {
            return false;
        }
        if (!X3.j_2.a(this.hintHeight, m.hintHeight)) {
            return false;
        }
        if (!X3.j_2.a(this.hintSeenAtS, m.hintSeenAtS)) {
            return false;
        }
        if (this.dmSent != m.dmSent) {
            return false;
        }
        if (this.dmReceived != m.dmReceived) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields through HashMix with multiplier 31 in the order bridges, posted,
        // fetched, bridgeLive, hintHeight, hintSeenAtS, dmSent, dmReceived. A null hint Long adds
        // 0 before the next multiplication.
        int hashCode = Integer.hashCode(this.bridges) * 31;
        int i = HashMix.combineInt(this.posted, hashCode, 31);
        int combineBoolean = HashMix.combineBoolean(HashMix.combineInt(this.fetched, i, 31), 31, this.bridgeLive);
        Long l = this.hintHeight;
        int hashCode2 = (combineBoolean + (l == null ? 0 : l.hashCode())) * 31;
        Long l2 = this.hintSeenAtS;
        int hashCode3 = (hashCode2 + (l2 != null ? l2.hashCode() : 0)) * 31;
        return Integer.hashCode(this.dmReceived) + HashMix.combineInt(this.dmSent, hashCode3, 31);
    }

    @Override
    public final String toString() {
        return org.pelrador.a_2.b(new StringBuilder("M4State(bridges=").append(this.bridges).append(", posted=").append(this.posted)
                .append(", fetched=").append(this.fetched).append(", bridgeLive=").append(this.bridgeLive).append(", hintHeight=").append(this.hintHeight)
                .append(", hintSeenAtS=").append(this.hintSeenAtS).append(", dmSent=").append(this.dmSent).append(", dmReceived="), this.dmReceived, ")");
    }
}
