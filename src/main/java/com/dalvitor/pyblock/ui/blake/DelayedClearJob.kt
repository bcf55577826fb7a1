/*
 * Reveals the entry for the key and shows the message, then clears it after 1.4 seconds unless a
 * newer message replaced it.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import chat.ChatSession
import kotlinx.coroutines.delay

private suspend fun delayedClear(store: ChatSession, key: Int, message: String, messageState: MutableState<String?>) {
    store.reveal(key)
    messageState.value = message
    delay(1400L)
    if (messageState.value == message) messageState.value = null
}
