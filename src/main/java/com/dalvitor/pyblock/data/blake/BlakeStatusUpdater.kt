/*
 * Polls the tip-height endpoint once per call and publishes the operational, rc, block height and
 * synced states as read-only StateFlows, plus a coinbase maturity flow that holds only visible
 * values. It also records coinbase tip samples on CoinbaseTracker under a lock, keeping a first
 * sample and a latest sample while the tip climbs within a 5000 window.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object BlakeStatusUpdater {

    private val operationalSource = MutableStateFlow(false)
    val operationalHolder = operationalSource.asStateFlow()

    private val rcSource = MutableStateFlow<Int?>(null)
    val rcHolder = rcSource.asStateFlow()

    private val blockHeightSource = MutableStateFlow(0)
    val blockHeightHolder = blockHeightSource.asStateFlow()

    private val syncedSource = MutableStateFlow(false)
    val syncedHolder = syncedSource.asStateFlow()

    val coinbaseMaturitySource = MutableStateFlow<BlakeApi.CoinbaseMaturity?>(null)

    suspend fun refreshStatus() {
        // A null response leaves every flow as it was, including synced.
        val s = BlakeApi.fetchTipHeight() ?: return

        operationalSource.value = s.operational ?: false
        rcSource.value = s.rc

        blockHeightSource.value = s.blockHeight ?: 0
        // CoinbaseTracker gets the maturity even when it is hidden, while the flow gets null for a
        // hidden one.
        coinbaseMaturitySource.value = s.coinbaseMaturity?.takeIf { it.visible }
        CoinbaseTracker.coinbaseMaturity = s.coinbaseMaturity

        s.coinbaseMaturity?.tip?.toInt()?.let { coinbaseTip ->
            val nowMs = System.currentTimeMillis()
            synchronized(CoinbaseTracker) {
                // Keep the first sample while the tip advances by less than 5000; otherwise start over
                if (coinbaseTip > 0) {
                    val oldest = CoinbaseTracker.oldestSample
                    // Example: with an oldest tip of 1000, a new tip of 5999 updates latest, while
                    // 6000 or 999 resets oldest and clears latest.
                    if (oldest != null && coinbaseTip >= oldest.first && coinbaseTip - oldest.first < 5000) {
                        val latest = CoinbaseTracker.latestSample
                        // Latest only moves forward, so a repeated tip keeps its earlier
                        // timestamp.
                        if (coinbaseTip > (latest?.first ?: 0)) {
                            CoinbaseTracker.latestSample = Pair(coinbaseTip, nowMs)
                        }
                    } else {
                        CoinbaseTracker.oldestSample = Pair(coinbaseTip, nowMs)
                        CoinbaseTracker.latestSample = null
                    }
                }
            }
        }

        syncedSource.value = true
    }
}
