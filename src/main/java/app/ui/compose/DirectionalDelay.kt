/*
 * Suspends through the api's delay source over a range that runs from zero to the delay, or the
 * other way round when reverse is set.
 */
package app.ui.compose

class DirectionalDelay(
    private val reverse: Boolean,
    private val api: DelayApi,
    private val delayMillis: Long,
) {
    suspend fun run() {
        val delaySource = api.delaySource
        if (!reverse) {
            delaySource.delayRange(0L, delayMillis)
        } else {
            delaySource.delayRange(delayMillis, 0L)
        }
    }
}
