/*
 * An immutable summary of one coin selection: the amount, the input count and total, the fee paid,
 * whether there is change, the address count, the set of classes and the Destination. Pick stores
 * one of these per selection. Equality covers all eight fields, so the same coins with a different
 * fee give unequal Facts.
 */
package app.vault;

import java.util.Set;

public final class Facts {
    public final int addresses;
    public final boolean change;
    public final long feePaid;
    public final long inputSats;
    public final int inputs;

    public final long amount;
    /**
     * classes is compared with Set.equals, so element order is irrelevant but every element must
     * match.
     */
    public final Set classes;

    /**
     * dest must not be null, because equals and hashCode call its methods directly.
     */
    public final Destination dest;

    public Facts(long amount, int inputs, long inputSats, long feePaid, boolean change, int addresses, Set classes, Destination dest) {
        this.amount = amount;
        this.inputs = inputs;
        this.inputSats = inputSats;
        this.feePaid = feePaid;
        this.change = change;
        this.addresses = addresses;
        this.classes = classes;
        this.dest = dest;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Facts)) {
            return false;
        }
        Facts facts = (Facts) obj;
        if (this.amount != facts.amount) {
            return false;
        }
        if (this.inputs != facts.inputs) {
            return false;
        }
        if (this.inputSats != facts.inputSats) {
            return false;
        }
        if (this.feePaid != facts.feePaid) {
            return false;
        }
        if (this.change != facts.change) {
            return false;
        }
        if (this.addresses != facts.addresses) {
            return false;
        }
        if (!this.classes.equals(facts.classes)) {
            return false;
        }
        return this.dest.equals(facts.dest);
    }

    public final int hashCode() {
        int iHashCode = Long.hashCode(this.amount) * 31;
        // The chain mixes amount, inputs, inputSats, feePaid and change, then a constant false
        // slot, then addresses. That slot has the same value for every instance, so it never tells
        // two objects apart.
        int iHashCode2 = A.n_2.g(A.n_2.g(A.n_2.f(A.n_2.f(A.n_2.e(this.inputs, iHashCode, 31), 31, this.inputSats), 31, this.feePaid), 31, this.change), 31, false);
        // classes and dest are folded in last, each step multiplying by 31, in the same order
        // equals checks them.
        return this.dest.hashCode() + ((this.classes.hashCode() + A.n_2.e(this.addresses, iHashCode2, 31)) * 31);
    }

    public final String toString() {
        // changeNew=false is fixed text, not a field, and equals ignores it.
        return "Facts(amount=" + this.amount + ", inputs=" + this.inputs + ", inputSats=" + this.inputSats + ", feePaid=" + this.feePaid + ", change=" + this.change + ", changeNew=false, addresses=" + this.addresses + ", classes=" + this.classes + ", dest=" + this.dest + ")";
    }
}
