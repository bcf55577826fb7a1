package com.dalvitor.pyblock.data.mesh

import app.tor.TorManager
import kotlinx.coroutines.CoroutineScope

/**
 * The job RelayListener starts once on MeshRelayManager's scope when the chat relay opens (kept in
 * MeshRelayManager.retryJob until disconnect): every Tor state update goes to [MeshRelayShutdown].
 */
class MeshLoopJob(arity: Int, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        TorManager.state.collect(MeshRelayShutdown.INSTANCE)
    }
}
