package app.media2;

/** Media bytes as a message carries them: raw, encoded or JPEG. */
public abstract sealed class MediaData permits JpegMedia, RawMedia, EncodedMedia {
}
