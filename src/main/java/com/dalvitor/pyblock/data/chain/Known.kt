/*
 * Holds four optional fields for kotlinx serialization; each defaults to null when absent from
 * input.
 */
package com.dalvitor.pyblock.data.chain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the descriptor name unchanged if this class is renamed or moved.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.chain.NeutrinoFallback.Known")
data class Known(
    val native: Boolean? = null,
    val via: String? = null,
    val address: String? = null,
    val mempoolSpent: Boolean? = null,
)
