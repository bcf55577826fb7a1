/*
 * Bundles the arguments of one coin-selection request: the available utxos, a target amount, the
 * max flag, a fee rate, an optional list of already picked entries and the Destination. equals
 * compares all six fields. picked goes through X3.j_2.a, since hashCode shows it may be null.
 */
package app.vault;

import java.util.ArrayList;
import java.util.List;

public final class Input2 {
    public final long amount;

    public final boolean max;
    /**
     * picked may be null, and hashCode then counts it as 0.
     */
    public final List picked;

    public final Destination dest;
    public final long feeRate;
    public final ArrayList utxos;

    public Input2(ArrayList utxos, long amount, boolean max, long feeRate, List picked, Destination dest) {
        this.utxos = utxos;
        this.amount = amount;
        this.max = max;
        this.feeRate = feeRate;
        this.picked = picked;
        this.dest = dest;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Input2)) {
            return false;
        }
        Input2 input = (Input2) obj;
        if (!this.utxos.equals(input.utxos)) {
            return false;
        }
        if (this.amount != input.amount) {
            return false;
        }
        if (this.max != input.max) {
            return false;
        }
        if (this.feeRate != input.feeRate) {
            return false;
        }
        if (!X3.j_2.a(this.picked, input.picked)) {
            return false;
        }
        return this.dest.equals(input.dest);
    }

    public final int hashCode() {
        // utxos, amount, max and feeRate are mixed first, each step multiplying by 31.
        int iHashCode = A.n_2.f(A.n_2.g(A.n_2.f(this.utxos.hashCode() * 31, 31, this.amount), 31, this.max), 31, this.feeRate);
        int iHashCode2 = (iHashCode + (this.picked == null ? 0 : this.picked.hashCode())) * 31;
        int iHashCode3 = (this.dest.hashCode() + iHashCode2) * 31;
        // After picked and dest, a constant Boolean.hashCode(false) is added for the changeNew
        // slot that toString prints. It is the same for every instance.
        return Boolean.hashCode(false) + iHashCode3;
    }

    public final String toString() {
        // The text starts with Input( rather than the class name and ends with changeNew=false for
        // every instance.
        return "Input(utxos=" + this.utxos + ", amount=" + this.amount + ", max=" + this.max + ", feeRate=" + this.feeRate + ", picked=" + this.picked + ", dest=" + this.dest + ", changeNew=false)";
    }
}
