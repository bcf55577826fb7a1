/*
 * Fetches the status once per refreshStatus call and publishes it through read-only flows, with
 * false or 0 for missing fields; a null fetch changes nothing. The maturity also goes to
 * CoinbaseTracker, where first and latest tip samples with timestamps are kept under a lock.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.dalvitor.pyblock.data.blake.UtxoMaturity as CoinbaseTracker

object BlakeStatusUpdater {

    private val operationalSource = MutableStateFlow(false)
    val operationalHolder = operationalSource.asStateFlow()

    private val rcSource = MutableStateFlow<String?>(null)
    val rcHolder = rcSource.asStateFlow()

    private val blockHeightSource = MutableStateFlow(0)
    val blockHeightHolder = blockHeightSource.asStateFlow()

    private val syncedSource = MutableStateFlow(false)
    val syncedHolder = syncedSource.asStateFlow()

    val coinbaseMaturitySource = MutableStateFlow<CoinbaseMaturity?>(null)

    suspend fun refreshStatus() {
        val s = BlakeApi.fetchStatus() ?: return

        operationalSource.value = s.operational ?: false
        rcSource.value = s.rc

        blockHeightSource.value = s.blockHeight ?: 0
        // A maturity that is not visible is published as null here, while CoinbaseTracker still
        // receives it unfiltered.
        coinbaseMaturitySource.value = s.coinbaseMaturity?.takeIf { it.visible }
        CoinbaseTracker.coinbaseMaturity = s.coinbaseMaturity

        // An absent or non-positive tip leaves both samples untouched.
        s.coinbaseMaturity?.tip?.toInt()?.let { coinbaseTip ->
            val nowMs = System.currentTimeMillis()
            synchronized(CoinbaseTracker.instance) {
                // Keep the first sample while the tip advances by less than 5000; otherwise start over
                if (coinbaseTip > 0) {
                    val oldest = CoinbaseTracker.firstSample
                    // Example: with the first sample at tip 100, tip 4000 keeps it, while tip 5200
                    // or tip 90 resets it.
                    if (oldest != null && coinbaseTip >= (oldest.b as Int) && coinbaseTip - (oldest.b as Int) < 5000) {
                        val latest = CoinbaseTracker.latestSample
                        // The latest sample only moves forward; an equal or lower tip is ignored.
                        if (coinbaseTip > ((latest?.b as Int?) ?: 0)) {
                            CoinbaseTracker.latestSample = I3.k_2(coinbaseTip, nowMs)
                        }
                    } else {
                        CoinbaseTracker.firstSample = I3.k_2(coinbaseTip, nowMs)
                        CoinbaseTracker.latestSample = null
                    }
                }
            }
        }

        // This is reached only after a successful fetch.
        syncedSource.value = true
    }
}
