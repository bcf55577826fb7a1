package com.dalvitor.pyblock.data.blake

/** Where a balance shown before the wallets have loaded comes from. */
enum class SnapshotSource { UNVERIFIED_CHAIN, OFFLINE, UPDATING }

/** A balance shown while the wallets load: the total, when it was taken and its source. */
data class BalanceSnapshot(val total: Long, val at: Long, val source: SnapshotSource)

/** The saved "total|at|key" balance of a wallet set (see [keys.WalletSetKey]). */
data class LastKnown(val total: Long, val at: Long, val key: String)
