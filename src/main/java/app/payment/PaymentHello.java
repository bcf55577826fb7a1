/*
 * Value object pairing a chain name with an optional code, with equality and hashing over both
 * fields.
 */
package app.payment;

import X3.j_2;
import Y4.a_2;

public final class PaymentHello {
    public final String chain;
    public final String code;

    public PaymentHello(String chain, String code) {
        // chain must be non-null because hashCode calls chain.hashCode(); code may be null.
        j_2.f("chain", chain);
        this.chain = chain;
        this.code = code;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentHello)) {
            return false;
        }
        PaymentHello paymentHello = (PaymentHello) other;
        String thatChain = paymentHello.chain;
        if (!j_2.a(this.chain, thatChain)) {
            return false;
        }
        if (!j_2.a(this.code, paymentHello.code)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The result is chain·31 plus the code's hash, or just chain·31 when code is null.
        int i = this.chain.hashCode() * 31;
        String str = this.code;
        return i + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return a_2.q(new StringBuilder("Hello(chain=").append(this.chain).append(", code="), this.code, ")");
    }
}
