package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

private suspend fun delayedClear(store: LazyListState, key: Int, message: String, messageState: MutableState<String?>) {
    store.scrollToItem(key)
    messageState.value = message
    delay(1400L)
    // The message is cleared only if it is still the same, so a newer message set during the delay
    // is kept.
    if (messageState.value == message) messageState.value = null
}
