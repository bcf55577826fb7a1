/*
 * Three shared instances compared by identity, used as the outcomes TranslationDownloader returns.
 */
package app.media2;

public final class DownloadState extends StateCompanion {
    public static final DownloadState done = new DownloadState();
    public static final DownloadState failed = new DownloadState();
    public static final DownloadState offline = new DownloadState();
}
