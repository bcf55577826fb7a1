package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.norravio.PeerUri
import kotlinx.coroutines.CoroutineScope

/**
 * The job app.actions.ActionRunner kind 23 hands ChannelService.observeWallet with its callback, the peer, the close
 * state and the busy flag. Only that never-constructed kind names it, and nothing says what it observes: it does nothing.
 */
class ChannelObserveJob(
    private val callback: (Any?) -> Any?,
    private val peer: PeerUri,
    private val closeState: MutableState<*>,
    private val busy: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
