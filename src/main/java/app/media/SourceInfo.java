/*
 * Value object describing a media source: duration in milliseconds, width, height, rotation and
 * whether audio is present. equals compares all five fields and hashCode combines the same five,
 * so equal instances hash alike.
 */
package app.media;

public final class SourceInfo {
    public final int height;
    public final boolean hasAudio;
    public final long durationMs;
    public final int width;
    public final int rotation;

    public SourceInfo(long durationMs, int width, int height, int rotation, boolean hasAudio) {
        this.durationMs = durationMs;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.hasAudio = hasAudio;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SourceInfo)) {
            return false;
        }
        SourceInfo sourceInfo = (SourceInfo) other;
        if (this.durationMs != sourceInfo.durationMs) {
            return false;
        }
        if (this.width != sourceInfo.width) {
            return false;
        }
        if (this.height != sourceInfo.height) {
            return false;
        }
        if (this.rotation != sourceInfo.rotation) {
            return false;
        }
        return this.hasAudio == sourceInfo.hasAudio;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the order durationMs, width, height, rotation through A.n_2.e with
        // 31, then the boolean's hash is added.
        return A.n_2.e(this.rotation, A.n_2.e(this.height, A.n_2.e(this.width, Long.hashCode(this.durationMs) * 31, 31), 31), 31) + Boolean.hashCode(this.hasAudio);
    }

    @Override
    public final String toString() {
        // Output uses the label Source, for example Source(durationMs=1000, width=1920,
        // height=1080, rotation=90, hasAudio=true).
        return "Source(durationMs=" + this.durationMs + ", width=" + this.width + ", height=" + this.height + ", rotation=" + this.rotation + ", hasAudio=" + this.hasAudio + ')';
    }
}
