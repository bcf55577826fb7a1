package com.dalvitor.pyblock.data.ixderex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An input as stored locally. */
@Serializable
@SerialName("com.dalvitor.pyblock.data.ixderex.IxdeRexCoordinator.StoredInput")
data class StoredInput(
    val key: String,
    val prevTxHex: String,
    val vout: Int,
    val valueSats: Long,
    val scriptHex: String,
    val native: Boolean,
    val relayableHere: Boolean,
)
