package app.media2;

/** An image container MediaDetector recognises by its leading bytes. */
public enum ImageFormat {
    JPEG,
    PNG,
    GIF,
    WEBP
}
