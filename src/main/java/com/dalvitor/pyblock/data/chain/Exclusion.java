/*
 * Immutable pair of a reason map and a set of excluded ids; ChainStateStore.update builds one from
 * fresh HashMap and HashSet copies and publishes it on its state flow.
 */
package com.dalvitor.pyblock.data.chain;

import java.util.Map;
import java.util.Set;

/** The excluded UTXO ids and the reason recorded for each. */
public final class Exclusion {

    public final Map reasons;
    public final Set excluded;

    public Exclusion(Map reasons, Set excluded) {
        X3.Intrinsics.f("reasons", reasons);
        X3.Intrinsics.f("excluded", excluded);
        this.reasons = reasons;
        this.excluded = excluded;
    }

    /**
     * The hash is 31 times the reasons hash plus the excluded hash, so two states with equal
     * collections hash alike.
     */
    public final int hashCode() {
        return excluded.hashCode() + (reasons.hashCode() * 31);
    }

    public final String toString() {
        return "S(reasons=" + reasons + ", excluded=" + excluded + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Exclusion)) {
            return false;
        }
        Exclusion s = (Exclusion) obj;
        return X3.Intrinsics.a(reasons, s.reasons) && X3.Intrinsics.a(excluded, s.excluded);
    }
}
