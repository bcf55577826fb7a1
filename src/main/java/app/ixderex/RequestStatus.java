/*
 * Immutable request message carrying an id, an amount in satoshis, a fee rate in sat/vB and a
 * version. All four decide equality and hash, and toString prints the version as v.
 */
package app.ixderex;

public final class RequestStatus extends app.ixderex.IxdeRexMessage {
    public final long amountSats;

    public final String id;

    public final long feeRateSatVb;

    public final int version;

    /**
     * The parameters run version, amount, fee rate, id, which is not the field order. Only id goes
     * through X3.j_2.f by name.
     */
    public RequestStatus(final int version, final long amountSats, final long feeRateSatVb, final String id) {
        super();
        X3.j_2.f("id", id);
        this.id = id;
        this.amountSats = amountSats;
        this.feeRateSatVb = feeRateSatVb;
        this.version = version;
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
        if (!(other instanceof app.ixderex.RequestStatus)) {
            return false;
        }
        final app.ixderex.RequestStatus requestStatus = (app.ixderex.RequestStatus) other;
        return X3.j_2.a(this.id, requestStatus.id) && this.amountSats == requestStatus.amountSats && this.feeRateSatVb == requestStatus.feeRateSatVb && this.version == requestStatus.version;
    }

    @Override
    public final int hashCode() {
        // A.n_2.f gets 31 times the id hash, 31 and amountSats, and that result goes back into it
        // with 31 and feeRateSatVb. The version is added last and, as an int, hashes to itself, so
        // version 2 adds 2.
        return Integer.hashCode(this.version) + A.n_2.f(A.n_2.f(this.id.hashCode() * 31, 31, this.amountSats), 31, this.feeRateSatVb);
    }

    @Override
    public final String toString() {
        final String id = this.id;
        final long amountSats = this.amountSats;
        final long feeRateSatVb = this.feeRateSatVb;
        final int version = this.version;
        final StringBuilder sb = new StringBuilder();
        sb.append("Req(id=");
        sb.append(id);
        sb.append(", amountSats=");
        sb.append(amountSats);
        sb.append(", feeRateSatVb=");
        sb.append(feeRateSatVb);
        sb.append(", v=");
        sb.append(version);
        sb.append(")");
        return sb.toString();
    }
}
