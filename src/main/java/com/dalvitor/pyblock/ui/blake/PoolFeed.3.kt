package com.dalvitor.pyblock.ui.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class PoolFeed {
    /**
     * Both fields default to null, so either may be missing in JSON.
     */
    @Serializable
    private data class WWindowX(
        @SerialName("target_work") val targetWork: Double? = null,
        @SerialName("hashrate_ghs") val hashrateGhs: Double? = null
    )
}
