/*
 * Value type holding an item id, a group, a creation time and a handed map, with equality and
 * hashing over all four fields.
 */
package com.dalvitor.pyblock.data.mesh;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.util.Map;

public final class HeldItem {
    public final String itemId;
    public final String group;
    public final long createdAt;
    public final Object handed;

    /**
     * The constructor takes a Map but the field is typed Object. handed must be non-null, because
     * equals and hashCode call methods on it directly.
     */
    public HeldItem(String itemId, String group, long createdAt, Map handed) {
        X3.j_2.f("id", itemId);
        X3.j_2.f("g", group);
        this.itemId = itemId;
        this.group = group;
        this.createdAt = createdAt;
        this.handed = handed;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeldItem)) {
            return false;
        }
        HeldItem heldItem = (HeldItem)obj;
        if (!X3.j_2.a(this.itemId, heldItem.itemId)) {
            return false;
        }
        if (!X3.j_2.a(this.group, heldItem.group)) {
            return false;
        }
        if (this.createdAt != heldItem.createdAt) {
            return false;
        }
        if (!this.handed.equals(heldItem.handed)) {
            return false;
        }
        return true;
    }

    @Override 
    public final int hashCode() {
        // Mixes the fields with multiplier 31 in the same order that equals compares them, so
        // equal items hash alike.
        int itemHash = this.itemId.hashCode() * 0x1F;
        int groupMix = BlakeHelpers.hashMix(itemHash, 0x1F, this.group);
        int mixed = A.n_2.f(groupMix, 0x1F, this.createdAt);
        return this.handed.hashCode() + mixed;
    }

    @Override 
    public final String toString() {
        // Produces text such as Held(id=a, g=b, createdAt=1, handed={}).
        StringBuilder builder = new StringBuilder("Held(id=").append(this.itemId).append(", g=");
        builder.append(this.group);
        builder.append(", createdAt=");
        builder.append(this.createdAt);
        builder.append(", handed=");
        builder.append(this.handed);
        builder.append(")");
        return builder.toString();
    }
}
