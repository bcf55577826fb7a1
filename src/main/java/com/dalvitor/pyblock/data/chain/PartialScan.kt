package com.dalvitor.pyblock.data.chain

import com.dalvitor.pyblock.data.blake.BlakeApi

/**
 * A chain scan of some addresses: their unspent coins, the addresses that could not be scanned,
 * the tip, the spends of their coins (outpoint to spend) and the raw transactions seen.
 */
data class PartialScan(
    val found: Map<String, List<BlakeApi.Utxo>>,
    val skipped: Set<String>,
    val tip: Int,
    val spends: Map<String, SpendInfo>,
    val hints: Map<String, String>,
    val hintTxids: Set<String>,
)
