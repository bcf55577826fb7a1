package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import app.zaldanix.PoolCoinPair

internal suspend fun tickBlakeCounter(
    pendingTask: PoolCoinPair?,
    blocksState: MutableState<List<*>?>,
    tickCounter: MutableIntState,
) {
        // Bump the tick counter after 20s; skipped while no blocks are loaded
        // or a task is pending.
        if (blocksState.value == null || pendingTask != null) return
        // The checks run only before the wait. One call gives at most one tick, so the caller must
        // call again for the next one.
        delay(20_000)
        tickCounter.intValue += 1
}
