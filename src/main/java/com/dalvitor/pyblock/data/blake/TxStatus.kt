/*
 * Decoded transaction status whose three flags each compare the status string, so at most one can
 * be true.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.Serializable

@Serializable
data class TxStatus(
    val ok: Boolean? = null,
    val status: String? = null,   // "mempool" | "confirmed" | "unknown"
    val confirmations: Int? = null,
    val height: Int? = null,
) {
    /**
     * A null or unrecognized status leaves confirmed, inMempool and unknown all false.
     */
    val confirmed: Boolean get() = status == "confirmed"
    val inMempool: Boolean get() = status == "mempool"
    val unknown: Boolean get() = status == "unknown"
}
