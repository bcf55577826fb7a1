package app.state;

/** Stands for the runtime facades SnapshotStateKt and SnapshotIntStateKt (as v0.d_2). */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static v0.c0_2 mutableStateOf(Object value, EmptyComposerValue policy) {
        return v0.d_2.P(value, v0.O_2.As.of(policy));
    }

    public static v0.Z_2 counterStateOf(int value) {
        return new v0.Z_2(value);
    }
}
