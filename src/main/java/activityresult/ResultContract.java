package activityresult;

import androidx.activity.result.contract.ActivityResultContract;

/** Stands for {@link ActivityResultContract}. */
public abstract class ResultContract extends ActivityResultContract<Object, Object> {
}
