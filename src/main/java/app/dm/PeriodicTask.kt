package app.dm

import kotlinx.coroutines.delay

/**
 * Runs the expired-message sweep forever, every 20 seconds;
 * a failing sweep is ignored.
 */
private suspend fun ChatViewModel.PeriodicTask() {
    while (true) {
        try {
            sweepExpiredMessages()
        } catch (e: Throwable) {
        }
        // Cancellation is thrown here, outside the try, so cancelling the job ends the loop.
        delay(20_000)
    }
}
