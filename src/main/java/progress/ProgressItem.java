package progress;

import androidx.lifecycle.Lifecycle;

/**
 * Stands for androidx.navigation.NavBackStackEntry as NavController's lifecycle observer (LifecycleHandler
 * kind 1) moves it: a read-only shape, the project never makes one.
 */
public abstract class ProgressItem {
    /** hostLifecycleState. */
    public Lifecycle.State state;

    /** updateState(). */
    public abstract void refresh();
}
