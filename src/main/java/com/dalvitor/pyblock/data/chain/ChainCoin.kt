package com.dalvitor.pyblock.data.chain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A scanned coin. `hex` and `confirmations` are optional and may be absent.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.chain.NeutrinoFallback.ChainCoin")
data class ChainCoin(
    val script: String = "",
    val txid: String = "",
    val vout: Int = 0,
    val value: Long = 0,
    val height: Int = 0,
    val coinbase: Boolean = false,
    val spentHeight: Int = 0,
    val spentBy: String? = null,
    val hex: String? = null,
    val confirmations: Int? = null,
)
