/*
 * Keeps network figures in state flows that refreshStatus updates, with difficulty from BlakeFeed
 * and block height and coinbase maturity from BlakeApi; an empty or failed fetch keeps earlier
 * values.
 */
package com.dalvitor.pyblock.ui.blake

import com.dalvitor.pyblock.data.blake.BlakeApi
import com.dalvitor.pyblock.data.blake.CoinbaseMaturity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object NetworkStatusCache {
    val cachedDifficulty = MutableStateFlow<Double?>(null)
    val difficulty = cachedDifficulty.asStateFlow()
    val blockHeight = MutableStateFlow<Int?>(null)
    val coinbaseMaturity = MutableStateFlow<CoinbaseMaturity?>(null)
    var lastFetchMillis = 0L

    suspend fun refreshStatus() {
        // A cached difficulty younger than two minutes is reused as is
        if (cachedDifficulty.value != null &&
            System.currentTimeMillis() - lastFetchMillis < 120_000
        ) return
        // Stamped before fetching, so a failed fetch still opens the two-minute window; while
        // difficulty stays null, every call fetches again.
        lastFetchMillis = System.currentTimeMillis()
        val freshDifficulty = BlakeFeed.fetchBlockOdds()
        // Null, zero or negative odds keep the previous difficulty.
        freshDifficulty?.takeIf { it > 0 }?.let { cachedDifficulty.value = it }
        val status = BlakeApi.fetchStatus() ?: return
        status.blockHeight?.let { blockHeight.value = it.toInt() }
        status.coinbaseMaturity?.let { coinbaseMaturity.value = it }
    }
}
