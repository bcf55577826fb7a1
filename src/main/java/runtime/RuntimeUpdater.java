package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/** Stands for androidx.compose.runtime.Updater and RecomposeScopeImplKt (as v0.d_2). */
public final class RuntimeUpdater {
    private RuntimeUpdater() {
    }

    /** Updater.set(value, block) on the node the composer is at. */
    public static void set(Object block, Object value, Composer composer) {
        v0.d_2.X(block, value, composer);
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
