package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Stands for the runtime facades RecomposeScopeImplKt (updateChangedFlags) and Updater (set, under
 * the names the code calls it by), as v0.d_2.
 */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** Updater.set(value, block) on the node the composer is at. */
    public static void set(Object block, Object value, Composer composer) {
        v0.d_2.X(block, value, composer);
    }

    public static void applySetter(Object block, Object value, Composer composer) {
        v0.d_2.X(block, value, composer);
    }

    public static void setValue(Object block, Object value, Composer composer) {
        v0.d_2.X(block, value, composer);
    }

    public static void updateNode(Object block, Object value, Composer composer) {
        v0.d_2.X(block, value, composer);
    }

    /** collectAsState() of a StateFlow. */
    public static v0.U_2 collectAsState(kotlinx.coroutines.flow.StateFlow flow, Composer composer) {
        return v0.d_2.y(flow, composer);
    }
}
