package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One payout row in the coinbase transaction. */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeApi.CoinbaseOut")
data class CoinbaseOut(
    val address: String? = null,
    val sats: Long? = null,
    val share: Double? = null,
)
