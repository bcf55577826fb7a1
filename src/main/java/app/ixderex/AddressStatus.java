/*
 * Immutable message that reports an address for an id, together with an ok flag and a version
 * number. Equality compares all four fields, and hashCode folds them in the order id, address, ok,
 * version. The printed form labels the version as v.
 */
package app.ixderex;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

public final class AddressStatus extends app.ixderex.IxdeRexMessage {
    public final String id;

    public final String address;

    public final boolean ok;

    public final int version;

    /**
     * The parameters run ok, id, version, address, which is not the field order. Only id and
     * address go through X3.j_2.f by name, since ok and version are primitives.
     */
    public AddressStatus(final boolean ok, final String id, final int version, final String address) {
        super();
        X3.j_2.f("id", id);
        X3.j_2.f("address", address);
        this.id = id;
        this.address = address;
        this.ok = ok;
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
        if (!(other instanceof app.ixderex.AddressStatus)) {
            return false;
        }
        final app.ixderex.AddressStatus addressStatus = (app.ixderex.AddressStatus) other;
        return X3.j_2.a(this.id, addressStatus.id) && X3.j_2.a(this.address, addressStatus.address) && this.ok == addressStatus.ok && this.version == addressStatus.version;
    }

    @Override
    public final int hashCode() {
        // BlakeHelpers.hashMix gets 31 times the id hash, 31 and address, and its result goes with
        // 31 and ok to A.n_2.g. Finally the version is added; an int hashes to itself, so version
        // 2 adds 2.
        return Integer.hashCode(this.version) + A.n_2.g(BlakeHelpers.hashMix(this.id.hashCode() * 31, 31, this.address), 31, this.ok);
    }

    @Override
    public final String toString() {
        final String id = this.id;
        final String address = this.address;
        final boolean ok = this.ok;
        final int version = this.version;
        final StringBuilder sb = new StringBuilder();
        sb.append("Addr(id=");
        sb.append(id);
        sb.append(", address=");
        sb.append(address);
        sb.append(", ok=");
        sb.append(ok);
        sb.append(", v=");
        sb.append(version);
        sb.append(")");
        return sb.toString();
    }
}
