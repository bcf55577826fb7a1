/*
 * Progress event. VerifyScanCoroutine sets scannedTo to how far the scan reached, and target to
 * the scan's target, or to the server's tip when the walk lags behind it.
 */
package com.dalvitor.pyblock.data.chain;

/** A scan is under way — nothing to check yet. */
public final class Scanning extends VerifyEvent {
    public final int scannedTo;
    public final int target;

    public Scanning(int i, int i2) {
        this.scannedTo = i;
        this.target = i2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Scanning)) return false;
        Scanning other = (Scanning) obj;
        return scannedTo == other.scannedTo && target == other.target;
    }

    @Override
    public int hashCode() {
        // For example, scannedTo 3 and target 7 give 3 * 31 + 7 = 100.
        return Integer.hashCode(target) + Integer.hashCode(scannedTo) * 31;
    }

    @Override
    public String toString() {
        return "Scanning(at=" + scannedTo + ", of=" + target + ")";
    }
}
