/*
 * Passes the held UTXO list to ChainClock.syncUtxos when invoked as a coroutine body.
 */
package com.dalvitor.pyblock.data.blake

import com.dalvitor.pyblock.data.chain.ChainClock
import kotlinx.coroutines.CoroutineScope

private class ChainSyncCoroutine(private val utxos: ArrayList<BlakeApi.Utxo>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Any exception thrown is caught and dropped.
        scope.runCatching {
            ChainClock.syncUtxos(utxos, 30)
        }
    }
}
