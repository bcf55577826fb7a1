package com.dalvitor.pyblock.data.blake

/** Suspend read-only lookup over [BlakeApi.fetchTxStatus]. */
class ServiceLookup(private val txid: String) {
    /**
     * Same call as ClientLookup: the txid goes unchanged to fetchTxStatus.
     */
    suspend operator fun invoke() = BlakeApi.fetchTxStatus(txid)
}
