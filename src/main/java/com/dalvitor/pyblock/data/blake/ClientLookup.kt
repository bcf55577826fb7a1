package com.dalvitor.pyblock.data.blake

/** Suspend shim over the already-suspend [BlakeApi.fetchTxStatus]. */
class ClientLookup(private val txid: String) {
    /**
     * Identical to ServiceLookup. The txid passes through unchanged.
     */
    suspend operator fun invoke() = BlakeApi.fetchTxStatus(txid)
}
