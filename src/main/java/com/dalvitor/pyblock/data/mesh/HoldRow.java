/*
 * Value type holding an item id, a group, a creation time and a size, with equality and hashing
 * over all four fields.
 */
package com.dalvitor.pyblock.data.mesh;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

public final class HoldRow {
    public final String itemId;
    public final String group;
    public final long createdAt;
    public final int size;

    /**
     * The parameter order is itemId, size, createdAt, group, unlike the field order. itemId and
     * group are both Strings at opposite ends, so swapping them still compiles.
     */
    public HoldRow(String itemId, int size, long createdAt, String group) {
        X3.j_2.f("id", itemId);
        X3.j_2.f("g", group);
        this.itemId = itemId;
        this.group = group;
        this.createdAt = createdAt;
        this.size = size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HoldRow)) {
            return false;
        }
        HoldRow holdRow = (HoldRow)obj;
        if (!X3.j_2.a(this.itemId, holdRow.itemId)) {
            return false;
        }
        if (!X3.j_2.a(this.group, holdRow.group)) {
            return false;
        }
        if (this.createdAt != holdRow.createdAt) {
            return false;
        }
        return this.size == holdRow.size;
    }

    @Override
    public final int hashCode() {
        int itemHash = this.itemId.hashCode() * 0x1F;
        int groupMix = BlakeHelpers.hashMix(itemHash, 0x1F, this.group);
        int mixed = A.n_2.f(groupMix, 0x1F, this.createdAt);
        // Integer.hashCode(size) is the size itself, added after the other fields are mixed with
        // multiplier 31.
        return Integer.hashCode(this.size) + mixed;
    }

    @Override
    public final String toString() {
        // Produces text such as HoldRow(id=a, g=b, createdAt=1, size=2).
        StringBuilder builder = new StringBuilder("HoldRow(id=").append(this.itemId).append(", g=");
        builder.append(this.group);
        builder.append(", createdAt=");
        builder.append(this.createdAt);
        builder.append(", size=");
        return org.pelrador.a_2.b(builder, this.size, ")");
    }
}
