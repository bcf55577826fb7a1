package app.dm

import kotlinx.coroutines.delay

/** After [delayMillis], clears [ChatViewModel.fullSweepJob] and restarts the event sync. */
private suspend fun ChatViewModel.ClearAfterDelay(delayMillis: Long) {
    delay(delayMillis)
    // Order matters: fullSweepJob is already null by the time startSync runs.
    fullSweepJob = null
    startSync()
}
