/*
 * Mesh status reporting a fee that is too high relative to an amount; both longs are kept and
 * define equality and the hash.
 */
package com.dalvitor.pyblock.data.blake;

import com.dalvitor.pyblock.R;

import support.HashMix;
import app.util.AppUtils;

public final class FeeTooHigh extends MeshStatus {
    public final long fee;
    public final long amount;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeeTooHigh)) {
            return false;
        }
        FeeTooHigh feeTooHigh = (FeeTooHigh) obj;
        return this.fee == feeTooHigh.fee && this.amount == feeTooHigh.amount;
    }

    public final int hashCode() {
        // Combines like a two-field value type: the fee hash times 31 plus the amount hash.
        return Long.hashCode(this.amount) + (Long.hashCode(this.fee) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FeeTooHigh(fee=");
        sb.append(this.fee);
        sb.append(", amount=");
        return HashMix.appendLong(this.amount, ")", sb);
    }

    public FeeTooHigh(long j, long j2) {
        // Both raw longs go straight into blakeFeeHigh as format arguments, with no grouping or
        // percentage applied, unlike FeeNeedsConfirm.
        super(AppUtils.getLocalizedString(R.string.blakeFeeHigh, j, j2));
        this.fee = j;
        this.amount = j2;
    }
}
