package com.dalvitor.pyblock.data.blake;

import java.util.List;

import X3.j_2;

public final class GatherResult {
    public final Object coins;
    public final boolean answered;
    public final SkipTally proof;

    /**
     * proof must be non-null and is checked here; equals, hashCode and toString also dereference
     * coins, so it must be non-null too.
     */
    public GatherResult(List list, boolean answered, SkipTally proof) {
        j_2.f("proof", proof);
        this.coins = list;
        this.answered = answered;
        this.proof = proof;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GatherResult)) {
            return false;
        }
        GatherResult gatherResult = (GatherResult) other;
        if (!this.coins.equals(gatherResult.coins) || this.answered != gatherResult.answered || !j_2.a(this.proof, gatherResult.proof)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes coins, answered and proof, the same fields equals compares, so equal results hash
        // equally.
        return this.proof.hashCode() + A.n_2.g(this.coins.hashCode() * 31, 31, this.answered);
    }

    @Override
    public final String toString() {
        Object obj = this.coins;
        boolean z = this.answered;
        SkipTally proofTally = this.proof;
        StringBuilder sb = new StringBuilder("GatherResult(coins=");
        sb.append(obj);
        sb.append(", answered=").append(z).append(", proof=");
        sb.append(proofTally);
        sb.append(")");
        return sb.toString();
    }
}
