package com.dalvitor.pyblock.data.chain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A full scan result: the coins found plus an optional map of raw transactions. */
@Serializable
@SerialName("com.dalvitor.pyblock.data.chain.NeutrinoFallback.ScanResultFull")
data class ScanResultFull(
    val ok: Boolean = false,
    val complete: Boolean = false,
    val synced: Boolean = false,
    val scannedTo: Int = 0,
    val target: Int = 0,
    val headerHeight: Int = 0,
    val coins: List<ChainCoin> = emptyList(),
    val error: String? = null,
    val txs: Map<String, String>? = null,
)
