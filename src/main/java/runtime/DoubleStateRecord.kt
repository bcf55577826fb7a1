package runtime

/** Stands for androidx.compose.runtime.SnapshotMutableDoubleStateImpl.DoubleStateStateRecord: value is the state's value. */
class DoubleStateRecord(@JvmField var value: Double)
