package app.dm;

/** Where a release is had (ReleaseCard.resolveChannel): the release page, a download, the app stores, Umbrel. */
public enum ReleaseChannel {
    RELEASE,
    DOWNLOAD,
    APP_STORE,
    TESTFLIGHT,
    UMBREL
}
