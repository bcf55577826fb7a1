/*
 * A suspend block that passes the state's poolId and a SemanticsLambda2 built from enabled to
 * GeboRepository.runOnScope.
 */
package com.dalvitor.pyblock.ui.blake

import com.dalvitor.pyblock.data.gebo.GeboSession.State
import app.zaldanix.GeboRepository
import kotlinx.coroutines.CoroutineScope

class PoolStateUpdater(
    private val state: State,
    private val enabled: Boolean,
    completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        GeboRepository.runOnScope(state.poolId, SemanticsLambda2(10, enabled))
    }
}
