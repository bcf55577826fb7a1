package com.dalvitor.pyblock.data.blake

/** A server scan of the wallets: coins per address, unchecked and warming addresses, the tip. */
data class ScanResult(
    val found: Map<String, List<BlakeApi.Utxo>>,
    val unknown: Set<String>,
    val tip: Int,
    val warming: Set<String>,
)

/** A scan's outcome: its result, or null with [chainFallback] when the server could not be reached. */
data class ScanAttempt(val result: ScanResult?, val chainFallback: Boolean)
