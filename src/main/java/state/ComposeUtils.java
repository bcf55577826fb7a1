package state;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Stands for the runtime facades RecomposeScopeImplKt, SnapshotStateKt and SnapshotLongStateKt (as v0.d_2). */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static int updateFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static v0.a0_2 longStateOf(long value) {
        return new v0.a0_2(value);
    }

    public static v0.c0_2 stateOf(Object value, EmptyComposerValue policy) {
        return v0.d_2.P(value, v0.O_2.As.of(policy));
    }
}
