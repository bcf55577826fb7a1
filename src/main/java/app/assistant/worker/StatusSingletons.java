/*
 * Three field-less statuses that compare by identity; queued is the one passed when
 * ModelDownloadController creates stateFlow.
 */
package app.assistant.worker;

public final class StatusSingletons extends DownloadStatus {
    public static final StatusSingletons idle;
    public static final StatusSingletons queued;
    public static final StatusSingletons cancelled;

    static {
        idle = new StatusSingletons();
        queued = new StatusSingletons();
        cancelled = new StatusSingletons();
    }
}
