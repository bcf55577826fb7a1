/*
 * Forwards the delay in milliseconds and the session to ChatSession.advance; the scope goes
 * unused.
 */
package com.dalvitor.pyblock.ui.blake

import chat.ChatSession
import kotlinx.coroutines.CoroutineScope

class DelayCoroutine(
    val delayMs: Int,
    val clock: ChatSession
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        ChatSession.advance(delayMs, clock)
    }
}
