package activityresult;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.ActivityResultRegistryOwner;

/** Stands for the activity as ActivityResultRegistryOwner; {@code resultRegistry} is its registry. */
public interface ComponentHost extends ActivityResultRegistryOwner {
    default ActivityResultRegistry getResultRegistry() {
        return getActivityResultRegistry();
    }
}
