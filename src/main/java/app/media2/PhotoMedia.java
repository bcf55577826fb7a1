package app.media2;

import app.dm.ImageRef;

/** A photo link: the encrypted image it names. */
public final class PhotoMedia extends MediaItem {
    public final ImageRef image;

    public PhotoMedia(ImageRef image) {
        this.image = image;
    }

    @Override
    public final ImageRef getPoster() {
        return this.image;
    }
}
