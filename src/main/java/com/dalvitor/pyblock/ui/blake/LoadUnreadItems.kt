/*
 * Loads flagged coins unless skipLoad is set. It keeps the relayable ones with a standard script
 * whose key is not in the exclusion snapshot. It sorts them by status, newest first within each
 * status, and publishes the list. On failure, resultFlag becomes null and loadingFlag is set true.
 */
package com.dalvitor.pyblock.ui.blake

import com.dalvitor.pyblock.data.blake.Coin
import java.util.concurrent.CancellationException
import app.ixderex.IxderexBroadcaster
import androidx.compose.runtime.MutableState

private class LoadUnreadItems(
    private val skipLoad: Boolean,
    private val repository: ScreenDependencies,
    private val loadingFlag: MutableState<Boolean>,
    private val resultFlag: MutableState<List<Coin>?>,
) {
    suspend fun run() {
        if (skipLoad) {
            return
        }
        // loadingFlag is cleared before each attempt and set again only by the catch block.
        loadingFlag.value = false
        val result = try {
            val filteredIds = repository.dao.exclusions.snapshot()
            val coins = repository.dao.syncer.getFlaggedEntries(emptySet())
            coins
                .filter { it.relayable && IxderexBroadcaster.isStandardScript(it.scriptHex) && !filteredIds.contains(it.key) }
                .sortedWith(compareBy<Coin> { it.status }.thenByDescending { it.createdAt })
        } catch (e: Exception) {
            // Cancellation is rethrown so that coroutine cancellation is not reported as a load
            // failure.
            if (e is CancellationException) throw e
            loadingFlag.value = true
            null
        }
        resultFlag.value = result
    }
}
