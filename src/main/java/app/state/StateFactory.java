package app.state;

/** Stands for androidx.compose.runtime.SnapshotStateKt (as v0.d_2): createState is mutableStateOf(value, policy). */
public final class StateFactory {
    private StateFactory() {
    }

    public static v0.c0_2 createState(Object value, StatePolicies policy) {
        return v0.d_2.P(value, v0.O_2.As.of(policy));
    }
}
