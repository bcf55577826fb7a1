/*
 * Waits 20 seconds and then refreshes one account, unless the current state shows nothing is left
 * to fetch.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import com.dalvitor.pyblock.data.blake.Coin
import kotlinx.coroutines.delay

private suspend fun delayedSyncTask(
    listState: androidx.compose.runtime.MutableState<List<Coin>?>,
    idState: androidx.compose.runtime.MutableState<String?>,
    accountId: Long,
    appContext: Context,
    statusState: androidx.compose.runtime.MutableState<Any?>,
    resultState: androidx.compose.runtime.MutableState<List<Coin>?>
) {
    // An empty list always retries; otherwise retry only while the expected entry is missing.
    val current = listState.value
    // When the list is null or non-empty, a null id ends the task. A null list with an id set
    // still goes on to wait and refresh.
    if (current == null || current.isNotEmpty()) {
        if (idState.value == null) return
        val coins = listState.value
        if (!coins.isNullOrEmpty() && coins.any { it.amount == accountId }) return
    }
    // The 20000 ms delay suspends only this coroutine. The refresh uses whatever states hold once
    // it resumes.
    delay(20000L)
    refreshAccount(appContext, statusState, accountId, listState, resultState)
}
