package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Miner prestige mark: a rune glyph and its level.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeApi.Mark")
data class Mark(
    val rune: String = "",
    val level: Int = 1,
)
