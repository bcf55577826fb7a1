/*
 * One product's percentage split among node runner, pool and miner, with optional labels.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so missing JSON keys decode without error.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeApi.SplitProduct")
data class SplitProduct(
    @SerialName("node_runner_pct") val nodeRunnerPct: Double? = null,
    @SerialName("pool_pct") val poolPct: Double? = null,
    @SerialName("miner_pct") val minerPct: Double? = null,
    val label: String? = null,
    val short: String? = null,
)
