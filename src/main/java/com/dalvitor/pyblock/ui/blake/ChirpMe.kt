package com.dalvitor.pyblock.ui.blake

import com.dalvitor.pyblock.data.blake.LossyStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null so missing keys still decode; weightFull and houseFactor read
 * snake_case keys.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.ui.blake.PoolFeed.ChirpMe")
data class ChirpMe(
    @Serializable(with = LossyStringSerializer::class) val address: String? = null,
    val days: Double? = null,
    val weight: Double? = null,
    val eligible: Boolean? = null,
    @SerialName("weight_full") val weightFull: Double? = null,
    @SerialName("house_factor") val houseFactor: Double? = null,
)
