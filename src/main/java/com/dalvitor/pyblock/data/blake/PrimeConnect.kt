package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Host and port the Prime miner connects to. */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeMiner.PrimeConnect")
data class PrimeConnect(
    val host: String? = null,
    val port: Int? = null,
)
