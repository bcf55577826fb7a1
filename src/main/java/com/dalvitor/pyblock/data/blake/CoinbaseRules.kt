package com.dalvitor.pyblock.data.blake

/** Coinbase rules the wallet sync reads. */
object CoinbaseRules {
    /** A coinbase output not yet mature at the synced tip. */
    fun isImmatureCoinbase(utxo: BlakeApi.Utxo): Boolean =
        utxo.coinbase && !UtxoMaturity.isMature(utxo, BlakeWalletSync.tipState.value)
}
