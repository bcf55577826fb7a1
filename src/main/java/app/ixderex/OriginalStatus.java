/*
 * Immutable message carrying an id, a base64 psbt and a fee cap in satoshis. Equality covers all
 * three fields, getId exposes the id to the base type, and toString prints them as Orig(...).
 */
package app.ixderex;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

public final class OriginalStatus extends app.ixderex.IxdeRexMessage {
    public final long maxFeeSats;

    public final String psbtB64;

    public final String id;

    /**
     * Only psbtB64 goes through X3.j_2.f by name, while id and maxFeeSats are stored as given.
     */
    public OriginalStatus(final String id, final String psbtB64, final long maxFeeSats) {
        super();
        X3.j_2.f("psbtB64", psbtB64);
        this.id = id;
        this.psbtB64 = psbtB64;
        this.maxFeeSats = maxFeeSats;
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
        if (!(other instanceof app.ixderex.OriginalStatus)) {
            return false;
        }
        final app.ixderex.OriginalStatus originalStatus = (app.ixderex.OriginalStatus) other;
        return X3.j_2.a(this.id, originalStatus.id) && X3.j_2.a(this.psbtB64, originalStatus.psbtB64) && this.maxFeeSats == originalStatus.maxFeeSats;
    }

    @Override
    public final int hashCode() {
        // BlakeHelpers.hashMix gets 31 times the id hash, 31 and psbtB64. The Long hash of
        // maxFeeSats is then added, which for a small non-negative cap such as 500 is just 500.
        return Long.hashCode(this.maxFeeSats) + BlakeHelpers.hashMix(this.id.hashCode() * 31, 31, this.psbtB64);
    }

    @Override
    public final String toString() {
        final String id = this.id;
        final String psbtB64 = this.psbtB64;
        final long value = this.maxFeeSats;
        final StringBuilder sb = new StringBuilder();
        sb.append("Orig(id=");
        sb.append(id);
        sb.append(", psbtB64=");
        sb.append(psbtB64);
        sb.append(", maxFeeSats=");
        sb.append(value);
        sb.append(")");
        return sb.toString();
    }
}
