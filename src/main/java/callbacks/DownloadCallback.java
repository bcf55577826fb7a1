package callbacks;

/** The callback SettingsToggleAction kind 1 hands ModelDownloadTask; only that never-constructed kind names it. */
public final class DownloadCallback {
    public final int kind;

    public DownloadCallback(int kind) {
        this.kind = kind;
    }
}
