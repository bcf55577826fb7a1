/*
 * Value holder that SnapshotBuilder fills in one pass. found maps each address that has a script
 * to its list of BlakeApi.Utxo, and unknown holds the addresses whose script was empty. reasons
 * and excluded are keyed by utxo id. equals and hashCode cover all six fields, so two snapshots
 * match only when the tip and every collection agree.
 */
package com.dalvitor.pyblock.data.chain;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Result of a scan: UTXOs found per address, addresses without a script, the tip height,
 * the reason per UTXO id, the excluded UTXO ids and the spends per outpoint.
 */
public final class Snapshot {

    public final HashMap found;
    public final HashSet unknown;
    /**
     * SnapshotBuilder sets this from the scan's header height, not from the tip passed into the
     * builder.
     */
    public final int tip;
    public final HashMap reasons;
    public final HashSet excluded;
    public final HashMap spends;

    public Snapshot(HashMap found, HashSet unknown, int tip, HashMap reasons, HashSet excluded, HashMap spends) {
        this.found = found;
        this.unknown = unknown;
        this.tip = tip;
        this.reasons = reasons;
        this.excluded = excluded;
        this.spends = spends;
    }

    /**
     * Folds the six field hashes from left to right, multiplying the running value by 31 before
     * adding each next field.
     */
    public final int hashCode() {
        int i = found.hashCode() * 31;
        int i1 = (unknown.hashCode() + i) * 31;
        int i2 = (Integer.hashCode(tip) + i1) * 31;
        int i3 = (reasons.hashCode() + i2) * 31;
        int i4 = (excluded.hashCode() + i3) * 31;
        return spends.hashCode() + i4;
    }

    public final String toString() {
        return "Snapshot(found=" + found + ", unknown=" + unknown + ", tip=" + tip + ", reasons=" + reasons + ", excluded=" + excluded + ", spends=" + spends + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Snapshot)) {
            return false;
        }
        Snapshot s = (Snapshot) obj;
        return found.equals(s.found)
                && unknown.equals(s.unknown)
                && tip == s.tip
                && reasons.equals(s.reasons)
                && excluded.equals(s.excluded)
                && spends.equals(s.spends);
    }
}
