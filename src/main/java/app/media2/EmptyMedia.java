package app.media2;

import app.dm.ImageRef;

/** A video link ("t=vid") whose video fields do not parse: a video with nothing to show. */
public final class EmptyMedia extends MediaItem {
    public static final EmptyMedia INSTANCE = new EmptyMedia();

    private EmptyMedia() {
    }

    @Override
    public final ImageRef getPoster() {
        return null;
    }
}
