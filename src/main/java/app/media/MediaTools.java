package app.media;

/**
 * The GIF view's shared state that DisposeHandler kind 4 clears, under this object's lock, when the
 * view goes: the last error text and the bytes held for it. No file reads them otherwise.
 */
public final class MediaTools {
    public static final MediaTools INSTANCE = new MediaTools();
    public static String errorMessage;
    public static byte[] cachedBytes;

    private MediaTools() {
    }
}
