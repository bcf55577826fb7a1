/*
 * Immutable record of one named participant: an optional hashrate and day count (either may be
 * null), a weight and four flags. Equality, hashing and toString each cover all eight fields, so
 * two instances built from the same arguments compare equal and hash alike.
 */
package com.dalvitor.pyblock.ui.blake;

import common.HashMix;

public final class Participant {
    public final boolean connected;
    public final Double days;
    public final Double hashrateThs;
    public final boolean eligible;
    public final String name;
    public final boolean onPrime;
    public final boolean primeLive;
    public final double weight;

    /**
     * Argument order is name, hashrate, days, weight, then eligible, onPrime, primeLive,
     * connected; it differs from the field declaration order above, so match callers by position.
     */
    public Participant(String str, Double d, Double d2, double d3, boolean z, boolean z2, boolean z3, boolean z4) {
        super();
        this.name = str;
        this.hashrateThs = d;
        this.days = d2;
        this.weight = d3;
        this.eligible = z;
        this.onPrime = z2;
        this.primeLive = z3;
        this.connected = z4;
    }

    public final boolean getConnected() {
        return this.connected;
    }

    public final Double getDays() {
        return this.days;
    }

    public final Double getHashrateThs() {
        return this.hashrateThs;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getPrimeLive() {
        return this.primeLive;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Participant)) {
            return false;
        }
        Participant participant = (Participant) obj;
        // weight uses Double.compare, so two NaN weights count as equal while 0.0 and -0.0 do not;
        // the four flags are compared directly.
        if (!X3.j_2.a(this.name, participant.name) || !X3.j_2.a(this.hashrateThs, participant.hashrateThs) || !X3.j_2.a(this.days, participant.days) || Double.compare(this.weight, participant.weight) != 0 || this.eligible != participant.eligible || this.onPrime != participant.onPrime || this.primeLive != participant.primeLive || this.connected != participant.connected) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // name is dereferenced without a check, so hashCode needs a non-null name, while a null
        // hashrate or days contributes 0 instead.
        int result = this.name.hashCode() * 31;
        Double d = this.hashrateThs;
        int result2 = (result + (d == null ? 0 : d.hashCode())) * 31;
        Double d2 = this.days;
        // weight, then eligible, onPrime and primeLive are folded in through HashMix with 31
        // passed each time, and connected's Boolean.hashCode is added last with no further
        // multiply.
        return HashMix.hashBoolean(HashMix.hashBoolean(HashMix.hashBoolean(HashMix.hashDouble(this.weight, (result2 + (d2 != null ? d2.hashCode() : 0)) * 31, 31), 31, this.eligible), 31, this.onPrime), 31, this.primeLive) + Boolean.hashCode(this.connected);
    }

    @Override
    public final String toString() {
        return "Participant(name=" + this.name + ", hashrateThs=" + this.hashrateThs + ", days=" + this.days + ", weight=" + this.weight + ", eligible=" + this.eligible + ", onPrime=" + this.onPrime + ", primeLive=" + this.primeLive + ", connected=" + this.connected + ")";
    }
}
