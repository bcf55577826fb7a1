/*
 * Value class with final fields, built by NeutrinoManager.computeSpendable and read by
 * VerifyScanCoroutine, which logs missing as coins on chain but not from the server, extra as
 * coins from the server but not on chain, and notCovered as server coins below the scan start.
 */
package com.dalvitor.pyblock.data.chain;

import java.util.Set;

/** The outcome of comparing the server's coins with the coins neutrino's scan found. */
public final class Comparison {
    public final int height;
    public final int compared;
    public final int notCovered;
    public final Set missing;
    public final Set extra;
    public final Set valueDiffers;

    public Comparison(int i, int i2, int i3, Set set, Set set2, Set set3) {
        X3.j_2.f("valueDiffers", set3);
        this.height = i;
        this.compared = i2;
        this.notCovered = i3;
        this.missing = set;
        this.extra = set2;
        this.valueDiffers = set3;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Comparison)) return false;
        Comparison other = (Comparison) obj;
        return height == other.height && compared == other.compared && notCovered == other.notCovered
                && X3.j_2.a(missing, other.missing) && X3.j_2.a(extra, other.extra)
                && X3.j_2.a(valueDiffers, other.valueDiffers);
    }

    @Override
    public int hashCode() {
        // This is a 31-multiplier fold. For example, height 1, compared 2, notCovered 0 and three
        // empty sets (each hashing to 0) give 1023, then 31713, 983103 and finally 30476193.
        int hash = (Integer.hashCode(compared) + Integer.hashCode(height) * 31) * 31;
        hash = (Integer.hashCode(notCovered) + hash) * 31;
        // missing and extra must be non-null here, because their hashCode is called directly.
        hash = (missing.hashCode() + hash) * 31;
        hash = (extra.hashCode() + hash) * 31;
        return valueDiffers.hashCode() + hash;
    }

    @Override
    public String toString() {
        return "Comparison(height=" + height + ", compared=" + compared + ", notCovered=" + notCovered + ", missing="
                + missing + ", extra=" + extra + ", valueDiffers=" + valueDiffers + ")";
    }
}
