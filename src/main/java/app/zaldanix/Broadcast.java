/*
 * Event carrying the txid of a sent transaction; GeboRounds.toStatus maps it to SENT.
 */
package app.zaldanix;

import app.util4.SharedHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class Broadcast extends SharedHelpers {
    public final String txid;

    public Broadcast(String str) {
        super(14);
        this.txid = str;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            // Two distinct objects are equal only when both are Broadcast and their txid values
            // are equal, compared null-safely, and the hash follows txid alone.
            return (obj instanceof Broadcast) && Intrinsics.areEqual(this.txid, ((Broadcast) obj).txid);
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.txid.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "Broadcast(txid=" + this.txid + ")";
    }
}
