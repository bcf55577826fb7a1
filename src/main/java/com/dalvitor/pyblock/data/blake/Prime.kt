package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Prime miner stats: product, connection target, hashrate, runners and window.
 * Every field is optional; `runners` defaults to an empty list.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeMiner.Prime")
data class Prime(
    val ok: Boolean? = null,
    val product: String? = null,
    val connect: PrimeConnect? = null,
    @SerialName("hashrate_ghs") val hashrateGhs: Double? = null,
    val runners: List<PrimeRunner> = emptyList(),
    val window: PrimeWindow? = null,
)
