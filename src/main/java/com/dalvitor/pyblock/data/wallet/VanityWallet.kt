package com.dalvitor.pyblock.data.wallet

import kotlinx.serialization.Serializable

/**
 * One wallet (one address) in the wallet list, as "wallets-json" keeps it. [pubkeyHex] holds the
 * public key once known; [seedId] and [path] are set for wallets derived from a stored seed, null
 * for imported keys. The balance and tip are the last values seen, for display before a sync.
 */
@Serializable
data class VanityWallet(
    val id: String,
    val label: String = "",
    val address: String,
    val compressed: Boolean = true,
    val birthday: Int = 961640,
    val cachedBalanceSats: Long = 0L,
    val cachedTip: Int = 0,
    val pubkeyHex: String? = null,
    val segwit: Boolean = false,
    val seedId: String? = null,
    val path: String? = null,
) {
    /** Derived from a stored seed (not an imported key). */
    val isFromSeed: Boolean get() = seedId != null
}
