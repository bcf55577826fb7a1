package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * found is null only when datum and byStratum are both absent; an empty byStratum map gives 0.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeApi.BlocksResp")
data class BlocksResp(
    val blocks: List<BlakeApi.Block>? = null,
    val datum: Int? = null,
    @SerialName("by_stratum") val byStratum: Map<String, Int>? = null
) {
    // Falls back to the per-stratum totals when no datum is given.
    val found: Int? get() = datum ?: byStratum?.values?.sum()
}
