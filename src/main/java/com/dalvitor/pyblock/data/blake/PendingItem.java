/*
 * Immutable record of one pending item: an id, a direction flag, an amount in sats, an address, a
 * seen value, a txid and a nullable held-since value. Equality compares all seven fields. hashCode
 * folds them in constructor order with the usual multiply-by-31 step. Only id, sats, address and
 * seen have getters; the other fields are read directly.
 */
package com.dalvitor.pyblock.data.blake;

import kotlin.jvm.internal.Intrinsics;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import support.HashMix;

public final class PendingItem {
    public final String getAddress() {
        return this.address;
    }

    public final String getId() {
        return this.id;
    }

    public final long getSats() {
        return this.sats;
    }

    public final long getSeen() {
        return this.seen;
    }

    public final String address;
    public final String id;
    /**
     * True for incoming items, and it takes part in both equality and the hash.
     */
    public final boolean incoming;
    /**
     * Nullable; a null value adds 0 to the hash, as handled at the end of hashCode.
     */
    public final Long heldSince;
    public final String txid;
    public final long sats;
    public final long seen;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingItem)) {
            return false;
        }
        PendingItem pendingItem = (PendingItem) obj;
        return Intrinsics.areEqual(this.id, pendingItem.id) && this.incoming == pendingItem.incoming && this.sats == pendingItem.sats && Intrinsics.areEqual(this.address, pendingItem.address) && this.seen == pendingItem.seen && Intrinsics.areEqual(this.txid, pendingItem.txid) && Intrinsics.areEqual(this.heldSince, pendingItem.heldSince);
    }

    public final int hashCode() {
        // Starts from the id hash times 31, then mixes incoming, sats, address, seen and txid in
        // turn with factor 31, matching the order equals checks; heldSince is added last.
        int mixValue = BlakeHelpers.hashMix(HashMix.mixValue(BlakeHelpers.hashMix(HashMix.mixValue(HashMix.mixBoolean(this.id.hashCode() * 31, 31, this.incoming), 31, this.sats), 31, this.address), 31, this.seen), 31, this.txid);
        Long l = this.heldSince;
        return mixValue + (l == null ? 0 : l.hashCode());
    }

    public final String toString() {
        return "PendingItem(id=" + this.id + ", incoming=" + this.incoming + ", sats=" + this.sats + ", address=" + this.address + ", seen=" + this.seen + ", txid=" + this.txid + ", heldSince=" + this.heldSince + ")";
    }

    /**
     * Arguments map in order to id, incoming, sats, address, seen, txid and heldSince.
     */
    public PendingItem(String str, boolean z, long j, String str2, long j2, String str3, Long l) {
        this.id = str;
        this.incoming = z;
        this.sats = j;
        this.address = str2;
        this.seen = j2;
        this.txid = str3;
        this.heldSince = l;
    }
}
