package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.delay

/**
 * [PollingLoopCoroutine] processes the pool block once and then every minute, while enabled.
 */
internal class PollingLoopCoroutine(private val enabled: Boolean) {
    suspend fun run() {
        // When disabled, returns at once without processing.
        if (!enabled) return
        StageClearNotifier.pollLatestBlock()
        // Ends only by cancellation during delay or an error from processPoolBlock.
        while (true) {
            delay(60_000L)
            StageClearNotifier.pollLatestBlock()
        }
    }
}
