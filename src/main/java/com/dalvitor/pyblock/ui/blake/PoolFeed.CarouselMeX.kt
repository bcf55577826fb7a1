package com.dalvitor.pyblock.ui.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case JSON keys map to these fields; missing keys decode as null.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.ui.blake.PoolFeed.CarouselMeX")
data class CarouselMeX(
    @SerialName("picks_7d") val picks7d: Int? = null,
    @SerialName("last_pick") val lastPick: Double? = null,
)
