/*
 * Value object for a parsed payment URI: chain, address and an amount in sats, compared field by
 * field. PaymentUris.parseBitcoinUri creates it with chain set to btc, b2b, unknown or invalid,
 * and with sats between 0 and 2100000000000000.
 */
package app.payment;

import A.n_2;
import X3.j_2;

public final class PaymentRequest {
    public final String address;
    public final String chain;
    public final long sats;

    public PaymentRequest(String chain, String address, long sats) {
        // Only address goes through j_2.f here, yet hashCode calls chain.hashCode(), so chain must
        // be non-null as well.
        j_2.f("address", address);
        this.chain = chain;
        this.address = address;
        this.sats = sats;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentRequest)) {
            return false;
        }
        PaymentRequest paymentRequest = (PaymentRequest) other;
        String thatChain = paymentRequest.chain;
        if (!j_2.a(this.chain, thatChain)) {
            return false;
        }
        if (!j_2.a(this.address, paymentRequest.address)) {
            return false;
        }
        // The amount is compared last, as a primitive long.
        return this.sats == paymentRequest.sats;
    }

    @Override
    public final int hashCode() {
        int hashMix = A.n_2.h(this.address, this.chain.hashCode() * 31, 31);
        int hashCode = Long.hashCode(this.sats) + hashMix;
        return hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Request(chain=").append(this.chain).append(", address=").append(this.address).append(", sats=");
        return n_2.j(this.sats, ")", sb);
    }
}
