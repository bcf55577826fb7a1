package com.dalvitor.pyblock.ui.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sat amounts decode as Long, height as Int; any absent key yields null.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.ui.blake.PoolFeed.ChirpCoinbase")
data class ChirpCoinbase(
    @SerialName("reward_sats") val rewardSats: Long? = null,
    val height: Int? = null,
    @SerialName("min_payout_sats") val minPayoutSats: Long? = null,
)
