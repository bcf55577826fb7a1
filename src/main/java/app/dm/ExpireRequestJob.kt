/*
 * After 90 s, removes the request's timer entry and, if one existed, calls checkAndRefresh.
 */
package app.dm

import kotlinx.coroutines.delay

suspend fun ChatViewModel.expireRequestJob(requestId: String) {
    delay(90_000L)
    cleanupTimer.timers.remove(requestId)?.let { checkAndRefresh(it.first, it.second) }
}
