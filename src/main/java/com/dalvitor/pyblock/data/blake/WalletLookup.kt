package com.dalvitor.pyblock.data.blake

/** Suspend wrapper over [BlakeApi.fetchRawTx]. */
class WalletLookup(private val address: String) {
    /**
     * The stored address is the only argument passed to fetchRawTx.
     */
    suspend operator fun invoke() =
        BlakeApi.fetchRawTx(address)
}
