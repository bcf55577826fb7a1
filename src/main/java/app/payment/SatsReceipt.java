/*
 * Value object for a receipt: a transaction id, an amount in sats and a chain name, with equality
 * and hashing over all three fields.
 */
package app.payment;

import A.n_2;
import X3.j_2;
import Y4.a_2;
import androidx.compose.material3.c_2;

public final class SatsReceipt extends c_2 {
    public final String chain;
    public final long sats;
    public final String txid;

    public SatsReceipt(long sats, String txid, String chain) {
        // Only chain goes through j_2.f, yet hashCode calls txid.hashCode(), so txid must be
        // non-null as well. The constructor takes sats first, unlike the order in which equals
        // compares fields.
        j_2.f("chain", chain);
        this.txid = txid;
        this.sats = sats;
        this.chain = chain;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SatsReceipt)) {
            return false;
        }
        SatsReceipt satsReceipt = (SatsReceipt) other;
        String str = satsReceipt.txid;
        if (!j_2.a(this.txid, str)) {
            return false;
        }
        if (this.sats != satsReceipt.sats) {
            return false;
        }
        if (!j_2.a(this.chain, satsReceipt.chain)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // n_2.f combines txid·31 with sats, then the chain's hash is added.
        int mix = n_2.f(this.txid.hashCode() * 31, 31, this.sats);
        int hash = this.chain.hashCode() + mix;
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Receipt(txid=").append(this.txid).append(", sats=").append(this.sats).append(", chain=");
        return a_2.q(sb, this.chain, ")");
    }
}
