/*
 * Every 15 s, unless syncMutex is held, runs a mempool-only sync for wallets that have an address.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.vault.WalletStore

internal class PeriodicWalletSync {
    /**
     * skip is read before syncMempool, so confirmed-incoming events are emitted only if
     * partialState was false beforehand.
     */
    suspend operator fun invoke(scope: CoroutineScope) { while (scope.isActive) { delay(15_000L); if (!BlakeWalletSync.syncMutex.isLocked) { val wallets = WalletStore.wallets.value.filter { it.address.isNotBlank() }; if (wallets.isNotEmpty()) { val n = BlakeWalletSync.pendingIncomingTotal(); val prev = BlakeWalletSync.lastKnownTotal ?: BlakeWalletSync.totalUtxoValue(); val skip = BlakeWalletSync.partialState.value; BlakeWalletSync.syncMempool(wallets, skip); if (!skip) BlakeWalletSync.emitConfirmedIncoming(n, prev) } } } }
}
