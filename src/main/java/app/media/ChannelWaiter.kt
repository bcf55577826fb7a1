/*
 * Awaits the wrapped deferred and returns its result, rethrowing if it completed exceptionally.
 */
package app.media

class ChannelWaiter(
    private val channel: kotlinx.coroutines.CompletableDeferred<*>
) {
    suspend operator fun invoke(
        scope: kotlinx.coroutines.CoroutineScope
    ): Any? {
        return channel.await()
    }
}
