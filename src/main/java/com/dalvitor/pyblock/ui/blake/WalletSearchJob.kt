/*
 * Fetches the history for a non-empty query on the selected chain and stores the returned list in
 * result.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeMinerApi
import com.dalvitor.pyblock.data.blake.BlakeMiner.Point as BlakeRental
import kotlinx.coroutines.CoroutineScope

class WalletSearchJob(
    private val query: MutableState<String>,
    private val chain: MutableState<String>,
    private val result: MutableState<List<BlakeRental>?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // An empty query leaves result as it was, so an earlier search's list stays in place.
        if (query.value.length > 0) {
            result.value = BlakeMinerApi.fetchHistory(query.value, chain.value)
        }
    }
}
