/*
 * Wraps an activity-compose launcher holder and passes get, set and unregister straight through to
 * it.
 */
package activityresult;

import androidx.activity.compose.ActivityResultLauncherHolder;
import androidx.activity.result.ActivityResultLauncher;

/** Stands for activity-compose's ActivityResultLauncherHolder, which it holds. */
public final class LauncherHolder {
    /**
     * Public so ManagedLauncher can hand this same holder to the ManagedActivityResultLauncher it
     * builds.
     */
    public final ActivityResultLauncherHolder<Object> real = new ActivityResultLauncherHolder<>();

    public ActivityResultLauncher<Object> getLauncher() {
        return real.getLauncher();
    }

    public void setLauncher(ActivityResultLauncher<Object> launcher) {
        real.setLauncher(launcher);
    }

    public void unregister() {
        real.unregister();
    }
}
