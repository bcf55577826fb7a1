package app.assistant.worker;

/**
 * Where the assistant model's download stands: idle, queued or cancelled (StatusSingletons),
 * Running or Paused with its counters, or Failed with its reason.
 */
public abstract class DownloadStatus {
}
