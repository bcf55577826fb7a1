/*
 * Passes a composable's changed bitmask to the runtime's updateChangedFlags and returns its result
 * as is.
 */
package composeruntime;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Stands for androidx.compose.runtime.RecomposeScopeImplKt. */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
