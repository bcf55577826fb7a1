/*
 * Event carrying a confirmed transaction id and a mix outpoint. GeboRounds.toStatus maps it to
 * CONFIRMED, and equality compares both strings null-safely.
 */
package app.zaldanix;

import app.util4.SharedHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class Confirmed extends SharedHelpers {
    public final String mixOutpoint;
    public final String txid;

    /**
     * The constructor takes its arguments in txid, mixOutpoint order, which is the reverse of the
     * field declarations.
     */
    public Confirmed(String str, String str2) {
        super(14);
        this.txid = str;
        this.mixOutpoint = str2;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Confirmed)) {
            return false;
        }
        Confirmed confirmed = (Confirmed) obj;
        return Intrinsics.areEqual(this.txid, confirmed.txid) && Intrinsics.areEqual(this.mixOutpoint, confirmed.mixOutpoint);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The hash is the txid hash times 31 plus the outpoint hash.
        return (this.txid.hashCode() * 31) + this.mixOutpoint.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "Confirmed(txid=" + this.txid + ", mixOutpoint=" + this.mixOutpoint + ")";
    }
}
