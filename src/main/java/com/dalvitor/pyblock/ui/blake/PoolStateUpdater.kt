/*
 * Submits a PoolStateRequest that carries the enabled flag to GeboRepository, scoped to the pool
 * id of the session state.
 */
package com.dalvitor.pyblock.ui.blake

import com.dalvitor.pyblock.data.gebo.GeboSession.State
import app.zaldanix.GeboRepository
import kotlinx.coroutines.CoroutineScope

private class PoolStateUpdater(
    private val state: State,
    private val enabled: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        GeboRepository.runOnScope(state.poolId, PoolStateRequest(10, enabled))
    }
}
