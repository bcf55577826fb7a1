/*
 * An AppError carrying a txid; every instance has the same fixed message, so only the txid tells
 * instances apart.
 */
package com.dalvitor.pyblock.data.blake;

public final class StillChecking extends AppError {
    public final String txid;

    public StillChecking(String txid) {
        // message comes from a string resource
        super(D.j_2.A(2131755560));
        this.txid = txid;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StillChecking)) return false;
        StillChecking stillChecking = (StillChecking) other;
        // Equality ignores the message, which is the same for every instance, and compares the
        // txid alone.
        if (!X3.j_2.a(this.txid, stillChecking.txid)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash uses txid only, matching equals.
        return this.txid.hashCode();
    }

    @Override
    public final String toString() {
        return "StillChecking(txid=" + this.txid + ")";
    }
}
