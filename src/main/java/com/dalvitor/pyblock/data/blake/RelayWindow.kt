package com.dalvitor.pyblock.data.blake

/**
 * The relay window of a coinbase output (UtxoMaturity.relayWindowFor): blocks left after the next
 * one, the height it ends at, the depth in days (from 288 blocks on), the depth in blocks and the
 * expected time it ends (ms). Each is null when it can't be known.
 */
data class RelayWindow(
    val remaining: Int?,
    val untilHeight: Int?,
    val days: Int?,
    val depthBlocks: Int?,
    val eta: Long?,
)
