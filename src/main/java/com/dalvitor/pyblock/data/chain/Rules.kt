package com.dalvitor.pyblock.data.chain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Decoded chain rules; missing fields default to 0. */
@Serializable
@SerialName("com.dalvitor.pyblock.data.chain.NeutrinoFallback.Rules")
data class Rules(
    val maturity: Int = 0,
    val long: Int = 0,
    val startHeight: Int = 0,
    val enforceHeight: Int = 0,
    val releaseHeight: Int = 0,
    val relay: Int = 0,
) {
    /**
     * Both must be positive; with the decoded defaults of 0, required() and relayRequired fall
     * back to maturity.
     */
    val longDeployed: Boolean get() = long > 0 && releaseHeight > 0
    /** the long window once it is deployed; maturity otherwise */
    val relayRequired: Int get() = if (longDeployed) long else maturity
    /**
     * False when decoded from input missing these fields, since both then default to 0.
     */
    val sane: Boolean get() = maturity > 0 && relay > 0
    /** maturity required for a coin at height `h` when checked at height `check` */
    fun required(h: Int, check: Int): Int =
        if (longDeployed && check >= enforceHeight && check < releaseHeight && h >= startHeight) long else maturity
}
