/*
 * Immutable message that marks an id as finished with a transaction id. Both fields pass through
 * X3.j_2.f by name in the constructor, and both decide equality, hash and the Done(id=...,
 * txid=...) text.
 */
package app.ixderex;

public final class DoneStatus extends app.ixderex.IxdeRexMessage {
    public final String id;

    public final String txid;

    public DoneStatus(final String id, final String txid) {
        super();
        X3.j_2.f("id", id);
        X3.j_2.f("txid", txid);
        this.id = id;
        this.txid = txid;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.ixderex.DoneStatus)) {
            return false;
        }
        final app.ixderex.DoneStatus doneStatus = (app.ixderex.DoneStatus) other;
        return X3.j_2.a(this.id, doneStatus.id) && X3.j_2.a(this.txid, doneStatus.txid);
    }

    @Override
    public final int hashCode() {
        // The result is 31 times the id hash plus the txid hash, for example 31 × 1 + 4 = 35.
        return this.txid.hashCode() + this.id.hashCode() * 31;
    }

    @Override
    public final String toString() {
        final String id = this.id;
        final String txid = this.txid;
        final StringBuilder sb = new StringBuilder();
        sb.append("Done(id=");
        sb.append(id);
        sb.append(", txid=");
        sb.append(txid);
        sb.append(")");
        return sb.toString();
    }
}
