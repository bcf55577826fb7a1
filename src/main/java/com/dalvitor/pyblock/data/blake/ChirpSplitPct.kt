package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Split percentages between syndicate, supplier and pool.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeApi.ChirpSplitPct")
data class ChirpSplitPct(
    val syndicate: Double? = null,
    val supplier: Double? = null,
    val pool: Double? = null,
)
