package app.media;

/** TextureRenderer's failure (GL program or shader not built, no frame within the wait); the message names which. */
public final class AppTheme extends Exception {
    public AppTheme(String message) {
        super(message);
    }
}
