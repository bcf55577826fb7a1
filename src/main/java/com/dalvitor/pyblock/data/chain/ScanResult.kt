package com.dalvitor.pyblock.data.chain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so replies missing keys decode as false, zero, empty or null.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.chain.NeutrinoService.ScanResult")
data class ScanResult(
    val ok: Boolean = false,
    val complete: Boolean = false,
    val scannedTo: Int = 0,
    val target: Int = 0,
    val synced: Boolean = false,
    val coins: List<ScanCoin> = emptyList(),
    val error: String? = null
)
