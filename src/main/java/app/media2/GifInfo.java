/*
 * Immutable value describing a GIF's width, height, frame count and total pixel count, compared
 * and hashed field by field.
 */
package app.media2;

import app.perks.HashMix;

public final class GifInfo {
    public final int width;
    public final int height;
    public final int frames;
    public final long totalPixels;

    public GifInfo(int width, int height, int frames, long totalPixels) {
        this.width = width;
        this.height = height;
        this.frames = frames;
        this.totalPixels = totalPixels;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GifInfo)) {
            return false;
        }
        GifInfo gifInfo = (GifInfo) obj;
        // All four fields must match; for example, two instances differing only in frames are
        // unequal.
        if (this.width != gifInfo.width || this.height != gifInfo.height || this.frames != gifInfo.frames || this.totalPixels != gifInfo.totalPixels) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes width, height and frames through HashMix.combine with factor 31, then adds the
        // hash of totalPixels. It uses exactly the fields equals compares, so equal instances hash
        // alike.
        return Long.hashCode(this.totalPixels) + HashMix.combine(this.frames, HashMix.combine(this.height, Integer.hashCode(this.width) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("GifInfo(width=").append(this.width).append(", height=").append(this.height)
                .append(", frames=").append(this.frames).append(", totalPixels=");
        return HashMix.appendClosing(this.totalPixels, ")", builder);
    }
}
