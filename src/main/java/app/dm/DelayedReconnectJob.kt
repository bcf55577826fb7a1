/*
 * Waits 15 s with Tor enabled, else 4 s, then runs flushPending2 and notification cleanup.
 */
package app.dm

import app.tor.TorManager
import kotlinx.coroutines.delay

suspend fun ChatViewModel.delayedReconnectJob() {
    delay(if (TorManager.enabled) 15_000L else 4_000L)
    flushPending2()
    cancelStaleNotifications()
}
