/*
 * Runs MeshRelay.handle for one target and payload as a suspend function, and ignores any
 * exception it throws.
 */
package com.dalvitor.pyblock.data.mesh

import kotlinx.coroutines.CoroutineScope

internal class MeshRelayCoroutine(private val target: String, private val relay: MeshPayload) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { MeshRelay.handle(target, relay) }
    }
}
