package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One `[from, to]` range plus its depth. A `to` of null means the range
 * is open ended upwards.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeApi.RelayRange")
data class RelayRange(
    val from: Int = 0,
    val to: Int? = null,
    val depth: Int = 0
) {
    /**
     * Both ends are inclusive: from 5, to 10 covers 5 and 10 but not 11; a null to covers
     * everything from 5 up.
     */
    fun covers(value: Int): Boolean = value >= from && (to == null || value <= to)
}
