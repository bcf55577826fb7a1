/*
 * Immutable message that pairs an id with a base64 psbt. Both pass through X3.j_2.f in the
 * constructor, and both decide equality, hash and the Prop(...) text.
 */
package app.ixderex;

public final class ProposalStatus extends app.ixderex.IxdeRexMessage {
    public final String id;

    public final String psbtB64;

    public ProposalStatus(final String id, final String psbtB64) {
        super();
        X3.j_2.f("id", id);
        X3.j_2.f("psbtB64", psbtB64);
        this.id = id;
        this.psbtB64 = psbtB64;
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
        if (!(other instanceof app.ixderex.ProposalStatus)) {
            return false;
        }
        final app.ixderex.ProposalStatus proposalStatus = (app.ixderex.ProposalStatus) other;
        return X3.j_2.a(this.id, proposalStatus.id) && X3.j_2.a(this.psbtB64, proposalStatus.psbtB64);
    }

    @Override
    public final int hashCode() {
        // The result is 31 times the id hash plus the psbt hash, so hashes 1 and 4 give 35.
        return this.psbtB64.hashCode() + this.id.hashCode() * 31;
    }

    @Override
    public final String toString() {
        final String id = this.id;
        final String psbtB64 = this.psbtB64;
        final StringBuilder sb = new StringBuilder();
        sb.append("Prop(id=");
        sb.append(id);
        sb.append(", psbtB64=");
        sb.append(psbtB64);
        sb.append(")");
        return sb.toString();
    }
}
