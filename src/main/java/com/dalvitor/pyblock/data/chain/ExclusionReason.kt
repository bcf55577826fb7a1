package com.dalvitor.pyblock.data.chain

/** Why SnapshotBuilder held back a scanned coin (a value of Snapshot's reasons map). */
interface ExclusionReason

/** SnapshotBuilder's verdicts on a scanned coin that fails a check. */
enum class AddReducer : ExclusionReason {
    MISSING_HEX,
    TXID_MISMATCH,
    UNKNOWN_COINBASE,
    HEIGHT_MISMATCH,
    UNKNOWN_ORIGIN,
    NATIVE_NOT_ALLOWED,
    MEMPOOL_SPENT,
}

/** A coinbase coin with [depth] confirmations where [required] are needed. */
data class ImmatureReason(val depth: Int, val required: Int) : ExclusionReason
