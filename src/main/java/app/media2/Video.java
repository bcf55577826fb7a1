/*
 * MediaItem for a video, pairing a poster ImageRef with a VideoRef. getPoster returns the stored
 * poster, and equality requires both parts to be equal.
 */
package app.media2;

import app.dm.ImageRef;
import runtime.Equality;

public final class Video extends MediaItem {
    public final ImageRef poster;
    public final VideoRef video;

    public Video(ImageRef imageRef, VideoRef videoRef) {
        this.poster = imageRef;
        this.video = videoRef;
    }

    @Override
    public final ImageRef getPoster() {
        return this.poster;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Video)) {
            return false;
        }
        Video video2 = (Video) obj;
        if (Equality.equal(this.poster, video2.poster) && Equality.equal(this.video, video2.video)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // The hash uses only video.scope and poster.sha, giving scopeHash plus 31 times shaHash. A
        // null poster or video makes hashCode throw NullPointerException.
        return this.video.scope.hashCode() + (this.poster.sha.hashCode() * 31);
    }

    public final String toString() {
        return "Video(poster=" + this.poster + ", video=" + this.video + ")";
    }
}
