/*
 * Holds one decoded transaction; every field defaults to null so absent keys still decode, and
 * getters derive an identity key, direction and settlement.
 */
package com.dalvitor.pyblock.data.norravio

import kotlinx.serialization.Serializable

@Serializable
data class NorravioTx(
    val type: String? = null,
    val state: String? = null,
    val invoice: String? = null,
    val description: String? = null,
    val payment_hash: String? = null,
    val preimage: String? = null,
    val amount: Long? = null,
    val fees_paid: Long? = null,
    val created_at: Long? = null,
    val expires_at: Long? = null,
    val settled_at: Long? = null,
) {
    /**
     * Hash "ab", type "incoming", created 5 gives "ab|incoming|5"; null parts become "" or 0.
     */
    val id: String get() = (payment_hash ?: "") + "|" + (type ?: "") + "|" + (created_at ?: 0L)
    val incoming: Boolean get() = type == "incoming"
    // Without a state, a settle time alone marks the transaction as settled.
    val settled: Boolean get() = state == "settled" || (state == null && settled_at != null)
}
