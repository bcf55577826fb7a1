package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeApi
import com.dalvitor.pyblock.data.blake.ChirpPoolFetch
import com.dalvitor.pyblock.data.blake.ChirpWorkersFetch
import com.dalvitor.pyblock.data.blake.FetchPrimeInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads every CHIRP live-data field. Each is independent and best-effort: a value that
 * fails to load leaves its state unchanged, and a partial load never blocks the rest. */
private suspend fun ChirpDataLoader(
    poolState: MutableState<BlakeApi.ChirpPool?>,
    workersState: MutableState<List<BlakeApi.Worker>?>,
    minerTagsState: MutableState<List<String>?>,
    minerRatesState: MutableState<List<Double>?>,
    coinbaseState: MutableState<PoolFeed.ChirpCoinbase?>,
    primeInfoState: MutableState<BlakeApi.PrimeInfo?>,
    lastShareState: MutableState<Map<String, Int>?>,
    blocksState: MutableState<List<PoolFeed.ChirpBlock?>?>,
    loadedState: MutableState<Boolean>,
) {
    // the pool and workers fetches are each retried once right away when they come back empty
    val pool = withContext<BlakeApi.ChirpPool?>(Dispatchers.IO, ChirpPoolFetch(2, null))
        ?: withContext<BlakeApi.ChirpPool?>(Dispatchers.IO, ChirpPoolFetch(2, null))
    // A null after both tries keeps the previous pool value.
    if (pool != null) poolState.value = pool
    val workers = withContext<List<BlakeApi.Worker>?>(Dispatchers.IO, ChirpWorkersFetch(2, null) as suspend CoroutineScope.() -> List<BlakeApi.Worker>?)
        ?: withContext<List<BlakeApi.Worker>?>(Dispatchers.IO, ChirpWorkersFetch(2, null) as suspend CoroutineScope.() -> List<BlakeApi.Worker>?)
    if (workers != null) workersState.value = workers
    // Tags and rates are set together, so both lists always come from the same fetch.
    BlakeFeed.fetchChirpMiners()?.let { (tags, rates) ->
        minerTagsState.value = tags
        minerRatesState.value = rates
    }
    BlakeFeed.fetchCoinbase()?.let { coinbaseState.value = it }
    // These refresh their own caches; no state passed in here depends on them.
    PenaltyCache.refreshPenalty()
    NetworkStatusCache.refreshStatus()
    // Runners with no or empty identity are dropped from the last-share map, and a later runner
    // with the same identity replaces an earlier one.
    val primeUrl = "https://b.service.example:8443/datum_modes_api.php?product=" + "chirp"
    withContext<BlakeApi.PrimeInfo?>(Dispatchers.IO, FetchPrimeInfo(primeUrl, null))?.let { prime ->
        primeInfoState.value = prime
        // per-identity last share time; Int.MAX_VALUE when the runner has none
        lastShareState.value = prime.runners.mapNotNull { runner -> runner.identity?.takeIf { it.isNotEmpty() }?.let { id -> id to (runner.lastShareS ?: Int.MAX_VALUE) } }.toMap()
    }
    // live chain blocks for the sidebar, limit 8
    BlakeFeed.fetchBlocksByStratum("chirp", 8)?.let { (blocks, _) -> blocksState.value = blocks }
    // Set even when every fetch failed, so it marks a finished attempt, not that data exists.
    loadedState.value = true // first load done
}
