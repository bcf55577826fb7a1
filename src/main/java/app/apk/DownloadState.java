package app.apk;

/**
 * The app update's state as AppUpdater.state shows it: Idle, Cancelled, Available, Downloading,
 * Verifying, Ready, Failed or Unsupported.
 */
public abstract class DownloadState {
}
