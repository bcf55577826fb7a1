/*
 * Immutable value record pairing an address and a WIF string with a sender flag and a millisecond
 * timestamp; equals, hashCode and toString all cover the four fields, so two entries built from
 * the same values are interchangeable in sets and maps.
 */
package app.vault;

import app.checks.Intrinsics;
import app.common.HashMix;

public final class RicochetHopEntry {
    public final String address;
    public final String wif;
    public final boolean isSender;
    public final long dateMs;

    /**
     * Only the two strings are null-checked; the boolean and long need no check, and no range is
     * enforced on dateMs.
     */
    public RicochetHopEntry(long dateMs, String address, String wif, boolean isSender) {
        Intrinsics.checkParameterIsNotNull("address", address);
        Intrinsics.checkParameterIsNotNull("wif", wif);
        this.address = address;
        this.wif = wif;
        this.isSender = isSender;
        this.dateMs = dateMs;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RicochetHopEntry)) {
            return false;
        }
        RicochetHopEntry entry = (RicochetHopEntry) obj;
        String otherAddress = entry.address;
        if (!Intrinsics.areEqual(this.address, otherAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wif, entry.wif)) {
            return false;
        }
        if (this.isSender != entry.isSender) {
            return false;
        }
        return this.dateMs == entry.dateMs;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Chains address, then wif, then isSender through A.n_2.h and HashMix.mixBoolean with
        // multiplier 31, so field order matters to the result.
        int result = HashMix.mixBoolean(A.n_2.h(this.wif, this.address.hashCode() * 31, 31), 31, this.isSender);
        long date = this.dateMs;
        // Long.hashCode folds the high and low 32 bits together by XOR, so a dateMs of 5 adds
        // exactly 5.
        return Long.hashCode(date) + result;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("RicochetHopEntry(address=");
        sb.append(this.address);
        sb.append(", wif=");
        sb.append(this.wif);
        sb.append(", isSender=");
        sb.append(this.isSender);
        sb.append(", dateMs=");
        return HashMix.finishWithLong(this.dateMs, ")", sb);
    }
}
