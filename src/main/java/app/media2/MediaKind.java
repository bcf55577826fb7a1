package app.media2;

/** What a "pyblock:eimg?" link shows (PyBlockMediaUtils.classifyMediaKind). */
public enum MediaKind {
    PHOTO,
    GIF,
    VIDEO
}
