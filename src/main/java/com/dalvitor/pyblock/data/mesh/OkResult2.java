package com.dalvitor.pyblock.data.mesh;

import intrinsics.NullChecks;

public final class OkResult2 extends MeshCodec3 {
    public final Object value;

    /**
     * value may be null; equals handles null, and hashCode maps it to 0.
     */
    public OkResult2(Object value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OkResult2)) {
            return false;
        }
        OkResult2 okResult2 = (OkResult2) obj;
        return NullChecks.areEqual(this.value, okResult2.value);
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        return obj == null ? 0 : obj.hashCode();
    }

    @Override
    public final String toString() {
        return "Ok(value=" + this.value + ")";
    }
}
