package com.dalvitor.pyblock.ui.blake

import chat.ChatSession
import kotlinx.coroutines.flow.collectLatest
import motion.awaitFloatValue
import state.ComposeUtils
import state.ObservableValue
import state.observeAsFlow

/** On every change of the observed count, moves [settings] to its last position and then
 *  advances it by a large offset, as long as both flags are set, [indexHolder] is not and
 *  the count is positive. */
private suspend fun RefreshCollector(
    settings: ChatSession,
    stateHolder: ObservableValue<Boolean>,
    flag: ObservableValue<Boolean>,
    indexHolder: ComposeUtils<Boolean>
) {
    // collectLatest cancels an unfinished move when the count changes again.
    observeAsFlow { settings.config.retryDelay }.collectLatest {
        val retryDelay = settings.config.retryDelay
        // The current value is read again instead of using the emitted one.
        if (!stateHolder.value || !flag.value || indexHolder.value || retryDelay <= 0) {
            return@collectLatest
        }
        // For example, a count of 12 moves to position 11 before the 100000 offset is applied.
        settings.backoff(retryDelay - 1)
        settings.awaitFloatValue(100_000f)
    }
}
