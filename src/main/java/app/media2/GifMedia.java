package app.media2;

import app.dm.ImageRef;

/** A GIF link ("t=gif"): the encrypted animation it names. */
public final class GifMedia extends MediaItem {
    public final ImageRef image;

    public GifMedia(ImageRef image) {
        this.image = image;
    }

    @Override
    public final ImageRef getPoster() {
        return this.image;
    }
}
