package app.media2;

import app.dm.ImageRef;

/**
 * Abstract base for media items; each concrete subclass must supply a poster ImageRef.
 */
public abstract class MediaItem {
    public abstract ImageRef getPoster();
}
