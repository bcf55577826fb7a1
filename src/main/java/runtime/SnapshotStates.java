package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;

/** Stands for androidx.compose.runtime.SnapshotStateKt (the state comes back in a v0.U_2, as from v0.d_2). */
public final class SnapshotStates {
    private SnapshotStates() {
    }

    public static v0.U_2 rememberUpdatedState(Object value, Composer composer) {
        return new v0.c0_2(SnapshotStateKt.rememberUpdatedState(value, composer, 0));
    }
}
