package com.dalvitor.pyblock.ui.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys decode without error.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.ui.blake.PoolFeed.BlocksResp")
data class BlocksResp(
    val blocks: List<Block>? = null,
    @SerialName("by_stratum") val byStratum: Map<String, Int>? = null,
)
