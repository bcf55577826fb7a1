package com.dalvitor.pyblock.data.blake

/** A finished seed scan: the sats found per address. */
data class SeedScanFunds(val totals: Map<String, Long>)
