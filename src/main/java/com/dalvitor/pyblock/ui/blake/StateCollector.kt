package com.dalvitor.pyblock.ui.blake

/** Runs [runStateEffect] on [state] in the launching coroutine. */
private suspend fun StateCollector(
    state: c0.y_2,
) {
    // No new coroutine is started; this returns only when runStateEffect does.
    runStateEffect(state)
}
