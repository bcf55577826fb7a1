/*
 * Serializable txid, hex and seen values, falling back to empty or zero when keys are missing.
 */
package com.dalvitor.pyblock.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MempoolTx(
    val txid: String = "",
    val hex: String = "",
    val seen: Long = 0L,
)
