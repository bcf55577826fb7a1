package progress;

import androidx.lifecycle.Lifecycle;

/**
 * Stands for androidx.navigation.NavController, internal to navigation: the library makes it, the
 * project never does. LifecycleHandler kind 1 (R8's copy of its host lifecycle observer) only reads
 * it, so it holds that observer's members and no body of its own.
 */
public abstract class ProgressHost {
    /** hostLifecycleState. */
    public Lifecycle.State lastEvent;

    /** _graph (null until a graph is set). */
    public Object handler;

    /** backQueue: the back stack entries. */
    public Iterable<ProgressItem> children;
}
