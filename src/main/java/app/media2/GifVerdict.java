package app.media2;

/** Whether bytes may be sent as a GIF sticker (PyBlockMediaUtils.validateGif). */
public enum GifVerdict {
    OK,
    TOO_BIG,
    NOT_GIF
}
