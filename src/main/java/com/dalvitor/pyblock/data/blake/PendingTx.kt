package com.dalvitor.pyblock.data.blake

/**
 * An unconfirmed transaction paying one of the wallets (BlakeWalletSync.syncMempool): its id
 * (txid and address), whether it is incoming, the amount to [address], when it was first seen
 * (seconds), its txid and, once confirmed, when.
 */
data class PendingTx(
    val id: String,
    val incoming: Boolean,
    val amount: Long,
    val address: String,
    val seenAt: Long,
    val txid: String,
    val confirmedAt: Long?,
)
