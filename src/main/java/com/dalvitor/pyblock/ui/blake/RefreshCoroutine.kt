package com.dalvitor.pyblock.ui.blake

import app.norravio.ChannelService
import kotlinx.coroutines.CoroutineScope

class RefreshCoroutine() : suspend (CoroutineScope) -> Unit {
    /** The form its Java launchers build (ChannelsResetAction, WorkerTask kind 22): kind 1 and a completion. */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, completion: Any?) : this()

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Suspends the caller until ChannelService.refreshAll returns.
        ChannelService.refreshAll()
    }
}
