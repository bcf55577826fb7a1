/*
 * Keeps the last successful HousePenalty in a process-wide StateFlow and refetches it on the IO
 * dispatcher at most once a minute while a value is cached.
 */
package com.dalvitor.pyblock.ui.blake

import builders.Builders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object PenaltyCache {
    val penaltyState: MutableStateFlow<HousePenalty?> = MutableStateFlow(null)
    val penaltyFlow = penaltyState.asStateFlow()

    private var lastFetchMillis = 0L

    suspend fun refreshPenalty() {
        val cached = penaltyState.value
        val now = System.currentTimeMillis()
        // Example: a value fetched at 10_000 ms is reused until 69_999. At 70_000 the difference
        // reaches 60_000 and a fetch runs. With nothing cached, the timer is ignored.
        if (cached != null && now - lastFetchMillis < 60_000L) {
            return
        }

        val penalty = withContext(Dispatchers.IO) { HousePenaltyFetcher()() }
        // A null or not-ok response leaves the state and the timestamp unchanged.
        if (penalty != null && penalty.ok == true) {
            penaltyState.tryEmit(penalty)
            lastFetchMillis = System.currentTimeMillis()
        }
    }

    val penaltyLazy = Builders.build { BlakeFeed.json }
}
