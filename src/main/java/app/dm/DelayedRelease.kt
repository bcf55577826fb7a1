package app.dm

import kotlin.math.max
import kotlinx.coroutines.delay

/**
 * Waits until just past [untilSeconds] (half a second of slack),
 * then runs [ChatViewModel.processRetryQueue].
 */
private suspend fun ChatViewModel.DelayedRelease(untilSeconds: Long) {
    val now = ChatViewModel.nowSeconds()
    val remaining = max(0L, untilSeconds - now)
    // The wait is clamped to zero, so a past deadline still waits the half-second slack.
    delay(remaining * 1000 + 500)
    sendPending()
}
