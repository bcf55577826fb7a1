package com.dalvitor.pyblock.data.wallet

import kotlinx.serialization.Serializable

/** A persisted Ricochet record. */
@Serializable
data class RicochetRecord(
    val id: String,
    val dateMs: Long,
    val txids: List<String>,
    val hops: Int,
    val amountSats: Long,
    val toAddress: String,
    val network: String,
    val hopAddresses: List<String>,  // hop-chain addresses, [0] = sender's originating hop address
    val hopWifs: List<String>,       // parallel WIFs, [0] = sender's originating hop key
) {
    /**
     * With no txids this falls back to the record id, so it is never null.
     */
    val finalTxid: String get() = txids.firstOrNull() ?: id
    /**
     * Null when hopAddresses is empty.
     */
    val senderAddress: String? get() = hopAddresses.firstOrNull()
    val senderWif: String? get() = hopWifs.firstOrNull()
}
