/*
 * Runs one fetchState call through BlakeComposables.runNorravioCall and writes the outcome into
 * Compose states: a success's value goes to the title state and a ChannelCloseError's error goes
 * to the error state. FetchResultJob wraps this as a suspend lambda for callers holding untyped
 * states.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.norravio.LzText
import kotlinx.coroutines.CoroutineScope

internal suspend fun fetchResultJob(titleState: MutableState<String?>, errorState: MutableState<LzText?>, loadingState: MutableState<Boolean>) {
    when (val result = BlakeComposables.runNorravioCall { fetchState() }) {
        is OkResult -> titleState.value = result.value as String
        is ChannelCloseError -> errorState.value = result.error
    }
    // Cleared after either branch, so the loading flag ends whether the call succeeded or failed.
    loadingState.value = false
}

/** [fetchResultJob] for its Java launchers (FundLoadCoroutine, FormStateAction), which hand v0.U_2 states. */
class FetchResultJob(
    private val titleState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = fetchResultJob(
        titleState as MutableState<String?>, errorState as MutableState<LzText?>, loadingState as MutableState<Boolean>)
}
