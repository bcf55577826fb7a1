package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.CoroutineScope

/** Scrolls [state] to its first item (animated) in the launching coroutine. */
private suspend fun StateCollector(
    state: c0.y_2,
) {
    // No new coroutine is started; this returns only when the scroll does.
    state.j(0)
}

/** The jump-to-latest job ClickActionLambda launches: [StateCollector] on the list state. */
class StateCollector(private val state: c0.y_2, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = StateCollector(state)
}
