/*
 * Calls ChannelService.refreshAll from a coroutine. SyncPollJob adapts it to a suspend lambda that
 * takes a session store and two Compose states.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import F0.w_2 as WalletKeys
import app.norravio.ChannelService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun syncPollJob(
  sessionStore: WalletKeys,
  loadingState: MutableState<Boolean>,
  resultState: MutableState<Any?>
) {
    ChannelService.refreshAll()
}

/** The channels dialog's effect block (BlakeComposables' LaunchedEffect) over [syncPollJob]. */
class SyncPollJob(
    private val sessionStore: WalletKeys,
    private val loadingState: MutableState<*>,
    private val resultState: MutableState<*>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The casts are unchecked because of erased generics, so a state of the wrong type fails only
     * when a value is later read as that type.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        syncPollJob(sessionStore, loadingState as MutableState<Boolean>, resultState as MutableState<Any?>)
}
