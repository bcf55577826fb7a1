package com.dalvitor.pyblock.ui.blake

import app.media2.SelectorFunction
import app.zaldanix.GeboRepository
import com.dalvitor.pyblock.data.gebo.GeboSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A round's buttons on its status (SessionStatusContent), run in the screen's scope: 0 asks the pool
 * to start the round (refreshPool's close request), 1 accepts and 2 declines the open vote
 * (PoolStateUpdater), 3 leaves the round (SelectorFunction 18).
 */
class SessionAction(private val scope: n4.c_2, private val session: GeboSession.State, private val kind: Int) : W3.a_2 {
    override fun a(): Any? {
        (scope as CoroutineScope).launch {
            when (kind) {
                0 -> refreshPool(session)
                1 -> PoolStateUpdater(session, true)(this)
                2 -> PoolStateUpdater(session, false)(this)
                else -> GeboRepository.runOnScope(session.poolId, SelectorFunction(18))
            }
        }
        return kotlin.Unit
    }
}
