/*
 * Holds one result of signal checks: an ordered term-to-flag map, an integer run count and four
 * boolean markers. It compares by value, hashes and prints every field.
 */
package app.assistant;

import app.common.HashMix;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ScamSignals {
    /**
     * The map is stored as passed, not copied, so later changes the caller makes to it show
     * through here.
     */
    public final LinkedHashMap<String, Boolean> terms;
    public final int bip39Run;
    public final boolean keyToken;
    public final boolean extLink;
    public final boolean amount;
    public final boolean impersonating;

    /**
     * Arguments follow field order. A null map is accepted but makes has, equals and hashCode
     * throw.
     */
    public ScamSignals(LinkedHashMap linkedHashMap, int i, boolean z, boolean z2, boolean z3, boolean z4) {
        this.terms = linkedHashMap;
        this.bip39Run = i;
        this.keyToken = z;
        this.extLink = z2;
        this.amount = z3;
        this.impersonating = z4;
    }

    public final boolean has(String term) {
        // An absent term or a false value both give false, e.g. with terms {x=false}, has("x") and
        // has("y") are both false.
        return Intrinsics.areEqual(this.terms.get(term), Boolean.TRUE);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScamSignals)) {
            return false;
        }
        ScamSignals scamSignals = (ScamSignals) other;
        // Map equality ignores insertion order, so the same entries in a different order still
        // compare equal.
        return this.terms.equals(scamSignals.terms) && this.bip39Run == scamSignals.bip39Run && this.keyToken == scamSignals.keyToken && this.extLink == scamSignals.extLink && this.amount == scamSignals.amount && this.impersonating == scamSignals.impersonating;
    }

    public final int hashCode() {
        int hash = this.terms.hashCode() * 31;
        // The fold starts from the map's hash times 31 and mixes in bip39Run and then three flags.
        // The last flag's hash is added outside the fold.
        return Boolean.hashCode(this.impersonating) + HashMix.combine(HashMix.combine(HashMix.combine(HashMix.combineInt(this.bip39Run, hash, 31), 31, this.keyToken), 31, this.extLink), 31, this.amount);
    }

    public final String toString() {
        // The builder stops before the last flag, which is passed with the closing text to the
        // helper.
        return BlakeHelpers.finishWith(new StringBuilder("Signals(terms=").append(this.terms).append(", bip39Run=").append(this.bip39Run)
                .append(", keyToken=").append(this.keyToken).append(", extLink=").append(this.extLink).append(", amount=")
                .append(this.amount).append(", impersonating="), this.impersonating, ")");
    }
}
