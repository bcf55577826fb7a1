/*
 * Builds an activity-compose managed launcher over a LauncherHolder and forwards launch,
 * unregister and contract lookups to it. The contract is a State read lazily, so it follows
 * whichever launcher the holder carries when read.
 */
package activityresult;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.runtime.State;
import androidx.core.app.ActivityOptionsCompat;

/**
 * Stands for activity-compose's ManagedActivityResultLauncher, which it holds; the contract is the
 * one of the launcher the holder has now.
 */
public final class ManagedLauncher extends d.h_2 {
    public final ManagedActivityResultLauncher<Object, Object> real;

    @SuppressWarnings("unchecked")
    public ManagedLauncher(LauncherHolder holder) {
        State<ActivityResultContract<Object, Object>> contract =
                () -> (ActivityResultContract<Object, Object>) holder.getLauncher().getContract();
        // Passing the holder's real field shares one holder, so a launcher set through
        // LauncherHolder is the one whose contract this launcher reads.
        this.real = new ManagedActivityResultLauncher<>(holder.real, contract);
    }

    @Override
    public void launch(Object input, ActivityOptionsCompat options) {
        real.launch(input, options);
    }

    @Override
    public void unregister() {
        real.unregister();
    }

    @Override
    public ActivityResultContract<Object, ?> getContract() {
        return real.getContract();
    }
}
