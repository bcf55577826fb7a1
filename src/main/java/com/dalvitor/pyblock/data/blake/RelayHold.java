/*
 * Value holder for relay hold details, all optional, with field-by-field equality and hashing.
 */
package com.dalvitor.pyblock.data.blake;

import kotlin.jvm.internal.Intrinsics;

public final class RelayHold {
    public final Integer days;
    public final Integer depth;
    public final Long etaMs;
    public final Integer left;
    public final Integer until;

    /**
     * Argument order is left, until, days, depth, etaMs, which differs from the field declaration
     * order; callers must follow the constructor.
     */
    public RelayHold(Integer num, Integer num2, Integer num3, Integer num4, Long l) {
        this.left = num;
        this.until = num2;
        this.days = num3;
        this.depth = num4;
        this.etaMs = l;
    }

    public final int hashCode() {
        Integer numValueOf = this.left;
        // Standard 31-multiplier chain in constructor order, with each null adding 0: for left=1
        // and the rest null, 1 times 31 four times gives 923521.
        int iHashCode = (numValueOf == null ? 0 : numValueOf.hashCode()) * 31;
        Integer numValueOf2 = this.until;
        int iHashCode2 = (iHashCode + (numValueOf2 == null ? 0 : numValueOf2.hashCode())) * 31;
        Integer numValueOf3 = this.days;
        int iHashCode3 = (iHashCode2 + (numValueOf3 == null ? 0 : numValueOf3.hashCode())) * 31;
        Integer numValueOf4 = this.depth;
        int iHashCode4 = (iHashCode3 + (numValueOf4 == null ? 0 : numValueOf4.hashCode())) * 31;
        Long l = this.etaMs;
        return iHashCode4 + (l != null ? l.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "RelayHold(left=" + this.left + ", until=" + this.until + ", days=" + this.days + ", depth=" + this.depth + ", etaMs=" + this.etaMs + ")";
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof RelayHold)) {
                return false;
            }
            RelayHold relayHold = (RelayHold) other;
            Integer num = relayHold.left;
            // Each comparison is null-safe, so two holds are equal when every field is null or
            // equal in the same position.
            return Intrinsics.areEqual(this.left, num) && Intrinsics.areEqual(this.until, relayHold.until) && Intrinsics.areEqual(this.days, relayHold.days) && Intrinsics.areEqual(this.depth, relayHold.depth) && Intrinsics.areEqual(this.etaMs, relayHold.etaMs);
        }
        return true;
    }
}
