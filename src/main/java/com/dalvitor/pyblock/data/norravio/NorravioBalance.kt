/*
 * Holds a wallet balance as a single Long, serializable through kotlinx.serialization.
 */
package com.dalvitor.pyblock.data.norravio

import kotlinx.serialization.Serializable

@Serializable
data class NorravioBalance(
    val balance: Long,
)
