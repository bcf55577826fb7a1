/*
 * Immutable value holding an optional hop count, a published flag, the receipt sender, the
 * receipt, an optional receipt height and the receipt time. copy builds a changed instance from a
 * bit mask. equals, hashCode and toString each cover all six fields in declaration order, so
 * adding a field means updating all four.
 */
package com.dalvitor.pyblock.data.mesh;

import app.strings.HashMix;

public final class Journey {
    public final Integer hops;
    public final boolean published;
    public final String receiptFrom;
    public final String receipt;
    public final Long receiptHeight;
    public final long receiptAt;

    public Journey(Integer num, boolean z, String str, String str2, Long l, long j) {
        this.hops = num;
        this.published = z;
        this.receiptFrom = str;
        this.receipt = str2;
        this.receiptHeight = l;
        this.receiptAt = j;
    }

    /**
     * Each set bit in i keeps the existing field instead of the argument: 1 hops, 2 published, 4
     * receiptFrom, 8 receipt, 16 receiptHeight, 32 receiptAt. For example, i = 61 sets every bit
     * except 2, so the copy takes only published from z.
     */
    public static Journey copy(Journey journey, Integer num, boolean z, String str, String str2, Long l, long j, int i) {
        Integer num2 = (i & 1) != 0 ? journey.hops : num;
        boolean z2 = (i & 2) != 0 ? journey.published : z;
        String str3 = (i & 4) != 0 ? journey.receiptFrom : str;
        String str4 = (i & 8) != 0 ? journey.receipt : str2;
        Long l2 = (i & 16) != 0 ? journey.receiptHeight : l;
        long j2 = (i & 32) != 0 ? journey.receiptAt : j;
        // Throws NullPointerException for a null journey, even when i is 0 and no field was read
        // above.
        journey.getClass();
        return new Journey(num2, z2, str3, str4, l2, j2);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Journey)) {
            return false;
        }
        Journey journey = (Journey) other;
        if (!X3.j_2.a(this.hops, journey.hops) || this.published != journey.published || !X3.j_2.a(this.receiptFrom, journey.receiptFrom) || !X3.j_2.a(this.receipt, journey.receipt) || !X3.j_2.a(this.receiptHeight, journey.receiptHeight) || this.receiptAt != journey.receiptAt) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in the multiply-by-31 scheme, starting from hops. A null hops, receiptFrom,
     * receipt or receiptHeight adds 0, and receiptAt is added last without a further multiply.
     */
    public int hashCode() {
        Integer num = this.hops;
        int iG = HashMix.hashBoolean((num == null ? 0 : num.hashCode()) * 31, 31, this.published);
        String str = this.receiptFrom;
        int iHashCode = (iG + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.receipt;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        Long l = this.receiptHeight;
        return Long.hashCode(this.receiptAt) + ((iHashCode2 + (l != null ? l.hashCode() : 0)) * 31);
    }

    public String toString() {
        StringBuilder sbW = new StringBuilder("Journey(hops=");
        sbW.append(this.hops);
        sbW.append(", published=");
        sbW.append(this.published);
        sbW.append(", receiptFrom=");
        sbW.append(this.receiptFrom);
        sbW.append(", receipt=");
        sbW.append(this.receipt);
        sbW.append(", receiptHeight=");
        sbW.append(this.receiptHeight);
        sbW.append(", receiptAt=");
        return HashMix.finishLong(this.receiptAt, ")", sbW);
    }
}
