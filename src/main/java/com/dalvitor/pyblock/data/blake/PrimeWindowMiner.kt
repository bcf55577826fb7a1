package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One miner of a Prime payout window: its identity, share of the window (percent) and payout. */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeMiner.PrimeWindowMiner")
data class PrimeWindowMiner(
    val identity: String? = null,
    @SerialName("share_pct") val sharePercent: Double? = null,
    @SerialName("payout_sats") val payoutSats: Long? = null,
)
