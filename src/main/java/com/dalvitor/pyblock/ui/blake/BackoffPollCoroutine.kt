package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BackoffPollCoroutine(
    val retry: Boolean,
    val poller: suspend () -> Boolean
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // With retry false, no poll runs at all.
        if (!retry) return
        var delayMs = 20_000L
        // Polls forever; the interval doubles after each unsuccessful poll, capped at five minutes
        while (true) {
            val active = poller()
            // The first poll runs immediately. Failed polls wait 40 s, 80 s, 160 s, then 300 s
            // from then on; an active poll resets the wait to 20 s.
            delayMs = if (active) 20_000L else (delayMs * 2).coerceAtMost(300_000L)
            delay(delayMs)
        }
    }
}
