/*
 * Immutable payload pairing an id and a status with an optional height, with value equality over
 * all three fields.
 */
package com.dalvitor.pyblock.data.mesh;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;
import kotlin.jvm.internal.Intrinsics;

/** A receipt: an id, a status and an optional height. */
public final class Receipt extends MeshPayload {
    public final String id;
    public final String status;
    /**
     * Nullable; two null heights compare equal, and a null height adds 0 to the hash.
     */
    public final Long height;

    public Receipt(String id, String status, Long height) {
        this.id = id;
        this.status = status;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Receipt)) {
            return false;
        }
        Receipt other = (Receipt) o;
        String otherId = other.id;
        if (!Intrinsics.areEqual(this.id, otherId)) {
            return false;
        }
        if (!Intrinsics.areEqual(status, other.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(height, other.height)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // id.hashCode() is called directly, so hashing needs a non-null id; status is folded in
        // with factor 31, as in Message.
        int result = BlakeHelpers.mixHash(this.id.hashCode() * 31, 31, status);
        Long height = this.height;
        return result + (height == null ? 0 : height.hashCode());
    }

    @Override
    public final String toString() {
        // The status field prints under the label st.
        return "Receipt(id=" + id + ", st=" + status + ", height=" + height + ")";
    }
}
