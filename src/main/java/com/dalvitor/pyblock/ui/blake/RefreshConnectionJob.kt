package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeMiner
import com.dalvitor.pyblock.data.blake.BlakeMinerApi
import kotlinx.coroutines.CoroutineScope

class RefreshConnectionJob(
    private val wallets: List<BlakeMiner.Point>,
    private val searcher: suspend () -> Unit,
    private val connectionState: MutableState<BlakeMiner.Connect?>,
    private val queryState: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Refreshes [PenaltyCache], loads the connection details if they are missing
     * and runs [searcher] while the query is empty and there are wallets.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        PenaltyCache.refreshPenalty()
        // Connection details are fetched only while absent. An existing value is kept and never
        // refetched here.
        if (connectionState.value == null) {
            connectionState.value = BlakeMinerApi.fetchConnect()
        }
        // wallets is the list captured at construction, so this check ignores later changes. A
        // non-empty query skips the search.
        if (queryState.value.isEmpty() && wallets.isNotEmpty()) searcher()
    }
}
