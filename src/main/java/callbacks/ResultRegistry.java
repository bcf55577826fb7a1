package callbacks;

import android.content.Intent;

import java.util.List;
import java.util.Map;

/**
 * A read-only shape of androidx.activity's ActivityResultRegistry (1.9.3) as the runnables copied
 * into CallbackTask (kinds 0 and 1) read it: keys = rcToKey, launchers = keyToCallback,
 * pendingResults = parsedPendingResults, unclaimedResults = pendingResults, pendingCallbacks =
 * launchedKeys. The activity uses the library's own registry, so the project never makes one.
 */
public abstract class ResultRegistry {
    public Map keys;
    public Map launchers;
    public Map pendingResults;
    public Map unclaimedResults;
    public List pendingCallbacks;

    public abstract boolean dispatchResult(int requestCode, int resultCode, Intent data);
}
