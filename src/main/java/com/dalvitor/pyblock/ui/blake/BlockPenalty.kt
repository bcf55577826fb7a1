package com.dalvitor.pyblock.ui.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dalvitor.pyblock.ui.blake.PoolFeed.BlockPenalty")
data class BlockPenalty(
    val sv1: Boolean? = null,
    val to: String? = null,
    @SerialName("pool_sats") val poolSats: Long? = null,
    @SerialName("total_sats") val totalSats: Long? = null
) {
    /**
     * A null sv1 counts as false and a null poolSats as zero. totalSats and to never affect this.
     */
    val shown: Boolean
        get() = (sv1 == true) || ((poolSats ?: 0L) > 0L)
}
