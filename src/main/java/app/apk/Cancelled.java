/*
 * Stateless download state for the cancelled case, shared through the single INSTANCE.
 */
package app.apk;

public final class Cancelled extends DownloadState {
    public static final Cancelled INSTANCE = new Cancelled();
}
