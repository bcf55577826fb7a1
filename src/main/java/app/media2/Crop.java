/*
 * Immutable crop description that pairs a zoom and two double offsets with integer pixel bounds.
 * Equality, hashing and the string form all cover every field.
 */
package app.media2;

import hashing.HashMix;

public final class Crop {
    public final double zoom;
    public final double offsetX;
    public final double offsetY;
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public Crop(double d, double d2, double d3, int i, int i2, int i3, int i4) {
        this.zoom = d;
        this.offsetX = d2;
        this.offsetY = d3;
        this.left = i;
        this.top = i2;
        this.width = i3;
        this.height = i4;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Crop)) {
            return false;
        }
        Crop crop = (Crop) obj;
        // Doubles go through Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which
        // keeps equals consistent with Double.hashCode.
        if (Double.compare(this.zoom, crop.zoom) != 0 || Double.compare(this.offsetX, crop.offsetX) != 0 || Double.compare(this.offsetY, crop.offsetY) != 0 || this.left != crop.left || this.top != crop.top || this.width != crop.width || this.height != crop.height) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is seeded with zoom's hash times 31. Offsets, left, top and width are each
        // folded in by HashMix with factor 31, and height's hash is added last without mixing.
        int hashCode = Double.hashCode(this.zoom);
        return Integer.hashCode(this.height) + HashMix.mixInt(this.width, HashMix.mixInt(this.top, HashMix.mixInt(this.left, HashMix.mixDouble(this.offsetY, HashMix.mixDouble(this.offsetX, hashCode * 31, 31), 31), 31), 31), 31);
    }

    public final String toString() {
        // Field names are shortened in the text: the offsets print as ox and oy, and the bounds as
        // x, y, w and h.
        StringBuilder m = new StringBuilder("Crop(zoom=");
        m.append(this.zoom);
        m.append(", ox=");
        m.append(this.offsetX);
        m.append(", oy=");
        m.append(this.offsetY);
        m.append(", x=");
        m.append(this.left);
        m.append(", y=");
        m.append(this.top);
        m.append(", w=");
        m.append(this.width);
        m.append(", h=");
        return org.pelrador.a_2.b(m, this.height, ")");
    }
}
