/*
 * Holds a count, a list of days and an optional firstUntil value, with value-style equality over
 * all three.
 */
package com.dalvitor.pyblock.data.blake;

import hashing.HashMix;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class HeldSummary {
    public final int count;
    public final List days;
    public final Integer firstUntil;

    /**
     * days is stored as given; the list is not copied here.
     */
    public HeldSummary(int i, List list, Integer num) {
        this.count = i;
        this.days = list;
        this.firstUntil = num;
    }

    public final int hashCode() {
        // Seeds the hash with count times 31, then HashMix.mixHash folds in days before firstUntil
        // is added.
        int repeat = Integer.hashCode(this.count) * 31;
        List list = this.days;
        // A null firstUntil contributes 0, so it hashes the same as an absent value.
        return HashMix.mixHash(list, repeat, 31) + (this.firstUntil == null ? 0 : this.firstUntil.hashCode());
    }

    @Override // java.lang.Object
    public final String toString() {
        return "HeldSummary(count=" + this.count + ", days=" + this.days + ", firstUntil=" + this.firstUntil + ")";
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HeldSummary)) {
            return false;
        }
        HeldSummary heldSummary = (HeldSummary) other;
        int i = heldSummary.count;
        if (this.count != i) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so two null day lists count as equal.
        if (!Intrinsics.areEqual(this.days, heldSummary.days)) {
            return false;
        }

        return Intrinsics.areEqual(this.firstUntil, heldSummary.firstUntil);
    }
}
