/*
 * Scrolls a lazy list to a found item and shows a message, then clears the message after 1.4
 * seconds. DelayedClearJob wraps that call as a suspend lambda so it can be launched as a
 * coroutine.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

private suspend fun delayedClear(store: LazyListState, key: Int, message: String, messageState: MutableState<String?>) {
    store.scrollToItem(key)
    messageState.value = message
    delay(1400L)
    // This clears only if the state still equals the text this call set, so a different message
    // posted during the wait stays visible.
    if (messageState.value == message) messageState.value = null
}

/** The job ItemFocusHandler launches for a found item: [delayedClear] on the list's real state. */
class DelayedClearJob(
    private val store: c0.y_2, private val key: Int, private val message: String,
    private val messageState: v0.U_2, completion: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        delayedClear(store.a, key, message, messageState as MutableState<String?>)
    }
}
