/*
 * Starts a refresh for the session's pool by running SelectorFunction(19) on the GeboRepository
 * scope for that pool id.
 */
package com.dalvitor.pyblock.ui.blake

import app.zaldanix.GeboRepository
import app.media2.SelectorFunction
import com.dalvitor.pyblock.data.gebo.GeboSession

suspend fun refreshPool(state: GeboSession.State) {
                val poolId = state.poolId
                GeboRepository.runOnScope(poolId, SelectorFunction(19))
}
