/*
 * Stateless download state for the unsupported case, shared through the single INSTANCE.
 */
package app.apk;

public final class Unsupported extends DownloadState {
    public static final Unsupported INSTANCE = new Unsupported();
}
