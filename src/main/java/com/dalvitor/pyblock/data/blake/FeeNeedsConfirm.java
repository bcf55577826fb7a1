/*
 * Mesh status for a fee that needs confirmation, holding the fee and the amount being moved, with
 * equality and hashing based on both.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.Arrays;
import java.util.Locale;

import com.dalvitor.pyblock.R;

import support.HashMix;
import app.util.AppUtils;

public final class FeeNeedsConfirm extends MeshStatus {
    public final long fee;
    public final long moving;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeeNeedsConfirm)) {
            return false;
        }
        FeeNeedsConfirm feeNeedsConfirm = (FeeNeedsConfirm) obj;
        return this.fee == feeNeedsConfirm.fee && this.moving == feeNeedsConfirm.moving;
    }

    public final int hashCode() {
        return Long.hashCode(this.moving) + (Long.hashCode(this.fee) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FeeNeedsConfirm(fee=");
        sb.append(this.fee);
        sb.append(", moving=");
        return HashMix.appendLong(this.moving, ")", sb);
    }

    public FeeNeedsConfirm(long j, long j2) {
        // The message shows the fee with default-locale grouping and the fee as a percent of
        // moving to one decimal in US format. For example, fee 1500 and moving 60000 give 1,500
        // and 2.5. A moving value of zero or less shows a dash instead, which avoids dividing by
        // zero.
        super(AppUtils.getLocalizedString(R.string.blakeFeeNeedsConfirm, String.format("%,d", Arrays.copyOf(new Object[]{Long.valueOf(j)}, 1)), j2 <= 0 ? "—" : String.format(Locale.US, "%.1f", Double.valueOf((j * 100.0d) / j2))));
        this.fee = j;
        this.moving = j2;
    }
}
