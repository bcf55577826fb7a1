package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** Status reply: { ok, operational, rc, block_height, coinbase_maturity, activation }. */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeApi.Status")
data class Status(
    val ok: Boolean = false,
    val operational: Boolean? = null,
    val rc: String? = null,
    @SerialName("block_height") val blockHeight: Int? = null,
    @SerialName("coinbase_maturity") val coinbaseMaturity: CoinbaseMaturity? = null,
    val activation: JsonElement? = null, // kept as raw JSON
)
