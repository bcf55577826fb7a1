/*
 * Pairs a chain name with a transaction id. PaymentUris.parsePaidMessage creates it with a
 * lower-cased 64-character hex txid.
 */
package app.payment;

import X3.j_2;
import Y4.a_2;

public final class TxidReceipt {
    public final String chain;
    public final String txid;

    /**
     * Neither argument is checked, but hashCode dereferences both, so both must be non-null.
     */
    public TxidReceipt(String chain, String txid) {
        this.chain = chain;
        this.txid = txid;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TxidReceipt)) {
            return false;
        }
        TxidReceipt txidReceipt = (TxidReceipt) other;
        String thatChain = txidReceipt.chain;
        if (!j_2.a(this.chain, thatChain)) {
            return false;
        }
        if (!j_2.a(this.txid, txidReceipt.txid)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The result is chain·31 plus the txid's hash, following the field order of equals.
        return this.txid.hashCode() + (this.chain.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return a_2.q(new StringBuilder("Receipt(chain=").append(this.chain).append(", txid="), this.txid, ")");
    }
}
