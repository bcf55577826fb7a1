/*
 * After delaySeconds (negative counts as zero), closes the subscription with bump set.
 */
package app.dm

import kotlinx.coroutines.delay
import kotlin.math.max

internal suspend fun ChatViewModel.timedRefresh(
    delaySeconds: Long,
    convoPubkey: String,
) {
    delay(max(0L, delaySeconds) * 1000)
    closeSubscription(convoPubkey, bump = true)
}
