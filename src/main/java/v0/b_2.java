package v0;

/**
 * Stands for androidx.compose.runtime.ParcelableSnapshotMutableDoubleState as R8 left a read of
 * its stability flag ($stable) before a double state is made.
 */
public final class b_2 {
    public static final int b = androidx.compose.runtime.ParcelableSnapshotMutableDoubleState.$stable;

    private b_2() {
    }
}
