package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One runner of a Prime product (Prime.runners): its identity, last share and connection ages in seconds, accepted shares. */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeMiner.PrimeRunner")
data class PrimeRunner(
    val identity: String? = null,
    @SerialName("last_share_s") val lastShareS: Int? = null,
    @SerialName("connected_s") val connectedS: Int? = null,
    val accepted: Int? = null,
)
