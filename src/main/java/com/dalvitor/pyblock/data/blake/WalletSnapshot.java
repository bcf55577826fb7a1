/*
 * Immutable snapshot holding a map from string keys to lists, a set of unknown keys, an int tip
 * and a set of warming keys, compared field by field.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import support.HashMix;

public final class WalletSnapshot {
    public final Map found;
    public final Set unknown;
    /**
     * Compared with == in equals and mixed into the hash between the two sets.
     */
    public final int tip;
    public final Set warming;

    /**
     * The collections are stored by reference, so later changes to the caller's map or sets alter
     * equality and the hash.
     */
    public WalletSnapshot(Map<String, ? extends List<?>> map, Set<String> set, int i, Set<String> set2) {
        this.found = map;
        this.unknown = set;
        this.tip = i;
        this.warming = set2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WalletSnapshot)) {
            return false;
        }
        WalletSnapshot walletSnapshot = (WalletSnapshot) obj;
        return Intrinsics.areEqual(this.found, walletSnapshot.found) && Intrinsics.areEqual(this.unknown, walletSnapshot.unknown) && this.tip == walletSnapshot.tip && Intrinsics.areEqual(this.warming, walletSnapshot.warming);
    }

    public final int hashCode() {
        // The found hash times 31 plus the unknown hash, times 31, is mixed with tip, and then the
        // warming hash is added.
        return this.warming.hashCode() + HashMix.mixInt(this.tip, (this.unknown.hashCode() + (this.found.hashCode() * 31)) * 31, 31);
    }

    public final String toString() {
        return "WalletSnapshot(found=" + this.found + ", unknown=" + this.unknown + ", tip=" + this.tip + ", warming=" + this.warming + ")";
    }
}
