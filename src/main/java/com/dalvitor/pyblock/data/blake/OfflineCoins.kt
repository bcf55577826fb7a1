/*
 * Namespace for Saved, whose v field defaults to 1 and whose found map groups Utxo lists by string
 * key.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.Serializable

object OfflineCoins {

    /** Serializable snapshot of found UTXOs. */
    @Serializable
    data class Saved(
        val v: Int = 1,
        val key: String,
        val tip: Int,
        val at: Long,
        val found: Map<String, List<BlakeApi.Utxo>>,
    )
}
