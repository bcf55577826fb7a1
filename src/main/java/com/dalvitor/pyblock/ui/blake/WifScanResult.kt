package com.dalvitor.pyblock.ui.blake

/** What scanWif found for a WIF: its legacy and (compressed keys only) segwit address, and which hold funds. */
data class WifScanResult(
    val legacyAddress: String,
    val segwitAddress: String?,
    val hasLegacyFunds: Boolean,
    val hasSegwitFunds: Boolean,
)
