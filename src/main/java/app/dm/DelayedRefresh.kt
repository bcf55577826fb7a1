/*
 * Waits five minutes, then closes the conversation's subscription with bump set.
 */
package app.dm

import kotlinx.coroutines.delay

internal suspend fun ChatViewModel.delayedRefresh(convoPubkey: String) {
    delay(300_000) // 5 min settle
    closeSubscription(convoPubkey, bump = true)
}
