package A;

import androidx.activity.result.ActivityResultCallback;

/** Stands for androidx.activity.result.ActivityResultCallback; deliver is onActivityResult. */
@SuppressWarnings({"rawtypes", "unchecked"})
public interface Step extends ActivityResultCallback {
    default void deliver(Object result) {
        onActivityResult(result);
    }
}
