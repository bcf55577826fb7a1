package com.dalvitor.pyblock.data.blake

/** A seed scan that gave no funds: the server refused or failed it, or can't scan here (none or relay open). */
enum class SeedScanState {
    FAILED,
    UNAVAILABLE,
}
