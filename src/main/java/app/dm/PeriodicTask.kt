package app.dm

import kotlinx.coroutines.delay

/**
 * Runs the expired-message sweep forever, every 20 seconds;
 * a failing sweep is ignored.
 */
private suspend fun ChatViewModel.PeriodicTask() {
    while (true) {
        try {
            DmCache.sweepExpired(requireApp())
        } catch (e: Throwable) {
        }
        // Cancellation is thrown here, outside the try, so cancelling the job ends the loop.
        delay(20_000)
    }
}

/** The periodic job RelayListener starts when the chat socket opens: [PeriodicTask]. */
class PeriodicSyncJob(private val owner: ChatViewModel, completion: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) = owner.PeriodicTask()
}
