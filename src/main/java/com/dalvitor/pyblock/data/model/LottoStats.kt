/*
 * Serializable worker count and hashrate1m value; the count is read from the serialized key
 * Workers.
 */
package com.dalvitor.pyblock.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LottoStats(
    @SerialName("Workers") val workers: Int = 0,
    val hashrate1m: Double = 0.0,
)
