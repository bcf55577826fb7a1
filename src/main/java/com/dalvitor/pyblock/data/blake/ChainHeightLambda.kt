/*
 * Suspend function object that awaits ChainClock.awaitBlockHeight using only the Utxo's txid and
 * height.
 */
package com.dalvitor.pyblock.data.blake

import com.dalvitor.pyblock.data.chain.ChainClock

internal class ChainHeightLambda : suspend (BlakeApi.Utxo) -> Any? {

    override suspend fun invoke(utxo: BlakeApi.Utxo): Any? =
        ChainClock.awaitBlockHeight(utxo.txid, utxo.height)
}
