package com.dalvitor.pyblock.ui.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name stays PoolFeed.Odds, independent of where this class lives.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.ui.blake.PoolFeed.Odds")
private data class Odds(val difficulty: Double? = null)
