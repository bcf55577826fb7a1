package app.apk;

/** Why an app update failed (Failed.reason): the download, the manifest, or the APK's checks. */
public enum FailStatus {
    NO_CONNECTION,
    SERVER,
    STORAGE,
    NO_MANIFEST,
    CHECKSUM,
    NOT_OUR_APP
}
