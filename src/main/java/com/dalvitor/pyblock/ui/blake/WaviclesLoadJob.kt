/*
 * Loads wavicles data into Compose states: pool stats and price, then the latest 12 blocks keyed
 * by height, then per-address stats when the address state normalizes to a valid address. Last, it
 * refreshes the penalty and network status caches.
 */
package com.dalvitor.pyblock.ui.blake

import com.dalvitor.pyblock.data.wallet.BlakeContactSerializers.isValidAddress
import com.dalvitor.pyblock.data.blake.NodeErrorPatterns.normalizeAddress as normalizeRaw
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeApi

internal suspend fun waviclesLoadJob(
    statsState: MutableState<BlakeApi.WaviclesStats?>,
    priceState: MutableState<Double?>,
    blocksState: MutableState<Map<Int, PoolFeed.Block>?>,
    addressState: MutableState<String?>,
    meState: MutableState<PoolFeed.WaviclesMe?>,
    loadingState: MutableState<Boolean>
) {
    // A null first result triggers exactly one retry, and a second null leaves stats and price
    // unchanged.
    val statsFetch = BlakeFeed.fetchWaviclesStats() ?: BlakeFeed.fetchWaviclesStats()
    if (statsFetch != null) {
        statsState.value = statsFetch.first
        val price = statsFetch.second
        if (price != null) {
            priceState.value = price
        }
    }
    val blocks = BlakeFeed.fetchBlocksByStratum("wavicles", 12)
    if (blocks != null) {
        // associateBy keeps the last block listed for any duplicate height.
        val map = blocks.first.associateBy { it.height }
        blocksState.value = map
    }

    val address = normalizeRaw(addressState.value)
    val me = if (isValidAddress(address)) BlakeFeed.fetchWaviclesMe(address) else null
    meState.value = me

    PenaltyCache.refreshPenalty()
    NetworkStatusCache.refreshStatus()
    loadingState.value = true
}
