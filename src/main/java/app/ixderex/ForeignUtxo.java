/*
 * Immutable value that ties an outpoint and its psbt input to a weight, with equality and hashing
 * over all three.
 */
package app.ixderex;

/**
 * A foreign input: the outpoint it spends ([op]), its psbt [input] data and
 * its [weight].
 */
public final class ForeignUtxo {
    public final org.pelrador.OutPoint op;
    public final org.pelrador.Input input;
    public final long weight;

    /**
     * op and input go through X3.j_2.f with their names, while weight is taken as given.
     */
    public ForeignUtxo(final org.pelrador.OutPoint op, final org.pelrador.Input input, final long weight) {
        X3.j_2.f("op", op);
        X3.j_2.f("input", input);
        this.op = op;
        this.input = input;
        this.weight = weight;
    }

    @Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.ixderex.ForeignUtxo)) {
            return false;
        }
        app.ixderex.ForeignUtxo foreignUtxo = (app.ixderex.ForeignUtxo) other;
        return (X3.j_2.a(this.op, foreignUtxo.op) && X3.j_2.a(this.input, foreignUtxo.input)) && this.weight == foreignUtxo.weight;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in the order op, input, weight with multiplier 31: (op × 31 +
        // input) × 31 + weight hash. Long.hashCode XORs the two 32-bit halves, so a weight of 272
        // contributes 272.
        return Long.hashCode(this.weight) + ((this.input.hashCode() + (this.op.hashCode() * 31)) * 31);
    }

    @Override
    public final java.lang.String toString() {
        // The weight is formatted through I3.w_2.a instead of being appended as a raw long.
        java.lang.String a = I3.w_2.a(this.weight);
        StringBuilder sb = new StringBuilder("Foreign(op=");
        sb.append(this.op);
        sb.append(", input=");
        sb.append(this.input);
        sb.append(", weight=");
        sb.append(a);
        sb.append(")");
        return sb.toString();
    }
}
