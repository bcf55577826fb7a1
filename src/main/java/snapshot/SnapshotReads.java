package snapshot;

/**
 * Stands for androidx.compose.runtime.snapshots.SnapshotKt: readable(record, state) is the record
 * of state current in this snapshot (read through the real state, so the read is recorded).
 */
public final class SnapshotReads {
    private SnapshotReads() {
    }

    public static runtime.DoubleStateRecord readable(runtime.DoubleStateRecord record, runtime.DoubleState state) {
        return new runtime.DoubleStateRecord(state.doubleState.getDoubleValue());
    }
}
