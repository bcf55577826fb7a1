package runtime

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.State

/**
 * Stands for androidx.compose.runtime.SnapshotMutableDoubleStateImpl (v0.X_2 is one): next is its
 * state record, which snapshot.SnapshotReads.readable reads in the current snapshot.
 */
@Suppress("UNCHECKED_CAST")
abstract class DoubleState(@JvmField val doubleState: MutableDoubleState) : v0.c0_2(doubleState as State<Any?>) {
    @JvmField
    val next = DoubleStateRecord(doubleState.doubleValue)
}
