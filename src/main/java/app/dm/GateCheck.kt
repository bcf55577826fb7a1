package app.dm

import app.tor.TorManager

/** Waits for tor; the result tells whether publishing may go ahead. */
internal suspend fun EventPublisher.GateCheck(): Boolean {
    // Suspends until tor answers; false makes sendEvent return an empty-message failure unsent.
    return TorManager.waitForTor()
}
