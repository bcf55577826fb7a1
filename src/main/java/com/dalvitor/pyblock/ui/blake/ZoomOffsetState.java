/*
 * Immutable value holding a zoom factor and an x and y offset, with equality, hashing and a
 * readable string over all three fields.
 */
package com.dalvitor.pyblock.ui.blake;

import outline.HashMix;

public final class ZoomOffsetState {
    public final float zoom;
    public final float offsetX;
    public final float offsetY;

    public ZoomOffsetState(float zoom, float offsetX, float offsetY) {
        this.zoom = zoom;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ZoomOffsetState)) {
            return false;
        }
        ZoomOffsetState other = (ZoomOffsetState) o;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.zoom, other.zoom) != 0 || Float.compare(this.offsetX, other.offsetX) != 0) {
            return false;
        }
        return Float.compare(this.offsetY, other.offsetY) == 0;
    }

    @Override
    public final int hashCode() {
        int hash = HashMix.mix(Float.hashCode(this.zoom) * 31, 31, this.offsetX);
        return Float.hashCode(this.offsetY) + hash;
    }

    @Override
    public final String toString() {
        return "State(zoom=" + this.zoom + ", ox=" + this.offsetX + ", oy=" + this.offsetY + ")";
    }
}
