/*
 * Wraps a decoded transaction array; a missing key leaves the list null.
 */
package com.dalvitor.pyblock.data.norravio

import kotlinx.serialization.Serializable

@Serializable
data class NorravioTxList(
    val transactions: List<NorravioTx>? = null,
)
