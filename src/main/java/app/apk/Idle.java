/*
 * Stateless download state for the idle case, shared through the single INSTANCE.
 */
package app.apk;

public final class Idle extends DownloadState {
    public static final Idle INSTANCE = new Idle();
}
