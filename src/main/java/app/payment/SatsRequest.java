/*
 * Value object for a request of an amount in sats to an address on a named chain, with equality
 * and hashing over all three fields.
 */
package app.payment;

import A.n_2;
import X3.j_2;
import Y4.a_2;
import androidx.compose.material3.c_2;

public final class SatsRequest extends c_2 {
    public final String address;
    public final long sats;
    public final String chain;

    public SatsRequest(long sats, String address, String chain) {
        // Both address and chain pass through j_2.f, and hashCode dereferences both, so neither
        // may be null.
        j_2.f("address", address);
        j_2.f("chain", chain);
        this.address = address;
        this.sats = sats;
        this.chain = chain;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SatsRequest)) {
            return false;
        }
        SatsRequest satsRequest = (SatsRequest) other;
        String str = satsRequest.address;
        if (!j_2.a(this.address, str)) {
            return false;
        }
        // The amount is compared as a primitive long between the two string checks.
        if (this.sats != satsRequest.sats) {
            return false;
        }
        if (!j_2.a(this.chain, satsRequest.chain)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // n_2.f combines address·31 with sats, then the chain's hash is added.
        int mix = n_2.f(this.address.hashCode() * 31, 31, this.sats);
        int hash = this.chain.hashCode() + mix;
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Request(address=").append(this.address).append(", sats=").append(this.sats).append(", chain=");
        return a_2.q(sb, this.chain, ")");
    }
}
