/*
 * Refreshes the carousel screen in a fixed order: lap, prime info and pool stats are fetched on
 * the IO dispatcher, then recent blocks and the penalty and network-status caches are refreshed,
 * and last the owner's share is looked up by pay key. Results go into caller-owned states, and
 * ownerLoaded becomes true on both the invalid-key and the lookup path.
 */
package com.dalvitor.pyblock.ui.blake

import com.dalvitor.pyblock.data.wallet.BlakeContactSerializers.isValidAddress
import com.dalvitor.pyblock.data.blake.NodeErrorPatterns.normalizeAddress as normalizeRaw
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun carouselLoadTask(
    carousel: MutableState<BlakeApi.CarouselLap?>,
    prime: MutableState<BlakeApi.PrimeInfo?>,
    pool: MutableState<BlakeApi.PoolStats?>,
    excentrics: MutableState<List<*>?>,
    excentricsTotalBlocks: MutableState<Int?>,
    paykey: MutableState<String?>,
    share: MutableState<Pair<*, *>?>,
    ownerLoaded: MutableState<Boolean>,
) {
    // Lap, prime info, pool stats and recent carousel blocks; a null result keeps the last value.
    withContext(Dispatchers.IO) { BlakeApi.carouselLap() }?.let { carousel.value = it }
    val primeUrl = "https://pool.example:8443/datum_modes_api.php?product=" + "carousel"
    withContext(Dispatchers.IO) { BlakeApi.fetchPrimeInfo(primeUrl) }?.let { prime.value = it }
    withContext(Dispatchers.IO) { BlakeApi.fetchPoolStats() }?.let { pool.value = it }
    // Asks for 8 blocks. The total is updated only when the feed returns one, so a null second
    // keeps the previous total.
    BlakeFeed.fetchBlocksByStratum("carousel", 8)?.let {
        excentrics.value = it.first
        it.second?.let { total -> excentricsTotalBlocks.value = total }
    }
    PenaltyCache.refreshPenalty()
    NetworkStatusCache.refreshStatus()
    val tag = normalizeRaw(paykey.value)
    if (!isValidAddress(tag)) {
        // No usable pay key: clear the owner's share.
        share.value = null
        ownerLoaded.value = true
        return
    }
    // A null lookup keeps the previous share, whereas an invalid key clears it.
    BlakeFeed.fetchCarouselMe(tag)?.let { share.value = it }
    ownerLoaded.value = true
}
