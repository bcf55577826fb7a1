package tracking;

/**
 * A library-internal owner whose flag follows its host between ON_START and ON_STOP, as R8's merged
 * observer (LifecycleHandler's last kind) sets it: a read-only shape, the project never makes one.
 */
public abstract class LifecycleTracker {
    /** Whether the host is started. */
    public boolean active;
}
