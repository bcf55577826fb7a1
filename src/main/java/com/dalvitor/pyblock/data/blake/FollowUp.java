/*
 * Value holder for a follow-up with an optional peer, an optional index and a notifiedPeer.
 * equals, hashCode and toString all cover the same three fields.
 */
package com.dalvitor.pyblock.data.blake;

import X3.j_2;

public final class FollowUp {
    public final String paynymPeer;
    public final Integer paynymIndex;
    public final String notifiedPeer;

    /**
     * Bit 0 of i forces paynymPeer to null and bit 1 forces paynymIndex to null, whatever was
     * passed; i=3 nulls both. This constructor always leaves notifiedPeer null.
     */
    public FollowUp(String paynymPeer, Integer paynymIndex, int i) {
        paynymPeer = (i & 1) != 0 ? null : paynymPeer;
        Integer num = (i & 2) != 0 ? null : paynymIndex;
        this.paynymPeer = paynymPeer;
        this.paynymIndex = num;
        this.notifiedPeer = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FollowUp)) {
            return false;
        }
        FollowUp followUp = (FollowUp) other;
        if (!j_2.a(this.paynymPeer, followUp.paynymPeer) || !j_2.a(this.paynymIndex, followUp.paynymIndex) || !j_2.a(this.notifiedPeer, followUp.notifiedPeer)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.paynymPeer;
        int i = 0;
        // A 31-multiplier hash where null fields count as 0, so an all-null FollowUp hashes to 0.
        int intValue = (((str == null ? 0 : str.hashCode()) * 31) + (this.paynymIndex == null ? 0 : this.paynymIndex.hashCode())) * 31;
        String str2 = this.notifiedPeer;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return intValue + i;
    }

    @Override
    public final String toString() {
        return "FollowUp(paynymPeer=" + this.paynymPeer + ", paynymIndex=" + this.paynymIndex + ", notifiedPeer=" + this.notifiedPeer + ")";
    }
}
