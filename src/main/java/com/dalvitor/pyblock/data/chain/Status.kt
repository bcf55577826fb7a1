package com.dalvitor.pyblock.data.chain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name keeps the nested NeutrinoService.Status name, and every field has a default, so
 * absent keys decode to these values.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.chain.NeutrinoService.Status")
data class Status(
    val running: Boolean = false,
    val synced: Boolean = false,
    val headerHeight: Int = 0,
    val filterHeaderHeight: Int = 0,
    val peers: Int = 0,
    val peerHeight: Int = 0,
    val bestHash: String = "",
    val checkpoints: String = "pending",
    val tor: Boolean = false,
    val lastError: String = "",
    val peerAddrs: List<String> = emptyList(),
    val stalled: Boolean = false,
    val stalledAt: Int = 0,
) {
    companion object
}
