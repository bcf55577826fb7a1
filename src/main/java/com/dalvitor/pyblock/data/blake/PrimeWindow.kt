package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A Prime product's payout window (Prime.window): the miners in it. */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeMiner.PrimeWindow")
data class PrimeWindow(
    val miners: List<PrimeWindowMiner> = emptyList(),
)
