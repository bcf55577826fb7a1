/*
 * Suspends for a fixed delay through the delay source supplied by the api.
 */
package app.ui.compose

class DelayedCall(
    private val api: DelayApi,
    private val delayMillis: Long,
) {
    suspend fun run() {
        api.delaySource.delay(delayMillis)
    }
}
