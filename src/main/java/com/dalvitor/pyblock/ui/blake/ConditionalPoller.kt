/*
 * When enabled, refreshes MiningStore wallets once at once, then again every 60 seconds until the
 * coroutine is cancelled.
 */
package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.delay

class ConditionalPoller(private val enabled: Boolean) {
    suspend fun run() {
        if (!enabled) return
        MiningStore.refreshWallets()
        while (true) {
            delay(60_000L)
            MiningStore.refreshWallets()
        }
    }
}
