/*
 * Immutable message pairing an id with a reason. Equality, hash and the Abort(id=..., reason=...)
 * text all use both fields, and getId hands the id to the IxdeRexMessage base type.
 */
package app.ixderex;

public final class AbortedStatus extends app.ixderex.IxdeRexMessage {
    public final String id;

    public final String reason;

    /**
     * The id passes through X3.j_2.f with its field name before it is stored, while the reason is
     * stored as given.
     */
    public AbortedStatus(final String id, final String reason) {
        super();
        X3.j_2.f("id", id);
        this.id = id;
        this.reason = reason;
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
        if (!(other instanceof app.ixderex.AbortedStatus)) {
            return false;
        }
        final app.ixderex.AbortedStatus abortedStatus = (app.ixderex.AbortedStatus) other;
        return X3.j_2.a(this.id, abortedStatus.id) && X3.j_2.a(this.reason, abortedStatus.reason);
    }

    @Override
    public final int hashCode() {
        // The id hash is weighted by 31 and the reason hash is added, so id hash 2 and reason hash
        // 5 give 67.
        return this.reason.hashCode() + this.id.hashCode() * 31;
    }

    @Override
    public final String toString() {
        final String id = this.id;
        final String reason = this.reason;
        final StringBuilder sb = new StringBuilder();
        sb.append("Abort(id=");
        sb.append(id);
        sb.append(", reason=");
        sb.append(reason);
        sb.append(")");
        return sb.toString();
    }
}
