/*
 * Serializable model of one block's details; every property defaults to null, so omitted keys
 * decode without error.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name, rather than the class's own path, is what names this type when
 * serialized.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeApi.BlockDetail")
data class BlockDetail(
    val height: Int? = null,
    val reward: Double? = null,
    val stratum: String? = null,
    val architect: String? = null,
    val coinbase: List<CoinbaseOut>? = null
)
