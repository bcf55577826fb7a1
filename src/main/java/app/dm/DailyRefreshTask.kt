/*
 * Waits one day, then closes the subscription stored under key.
 */
package app.dm

import kotlinx.coroutines.delay

class DailyRefreshTask(val s: ChatViewModel, val key: String) {
    suspend fun run() {
        delay(86_400_000L)             // 24 h
        s.closeSubscription(key, true)
    }
}
