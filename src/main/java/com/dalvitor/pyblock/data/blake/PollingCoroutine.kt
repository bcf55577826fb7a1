package com.dalvitor.pyblock.data.blake

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Waits 75 s and refreshes the wallet scan, then refreshes every 60 s while any pending tx is still held. */
private suspend fun pollingLoop(scope: CoroutineScope) {
    delay(75_000)
    // Stop without refreshing if the scope was cancelled during the wait.
    if (!scope.isActive) return
    PendingTxTracker.walletScanState.refresh()
    // Re-checked before each wait; the loop ends once no pending tx has heldSince set.
    while (PendingTxTracker.pendingTxsState.value.any { it.heldSince != null }) {
        delay(60_000)
        if (!scope.isActive) return
        PendingTxTracker.walletScanState.refresh()
    }
}
