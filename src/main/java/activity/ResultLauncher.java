package activity;

import androidx.activity.result.ActivityResultLauncher;

/** Stands for {@link ActivityResultLauncher}. */
public abstract class ResultLauncher extends ActivityResultLauncher<Object> {
}
