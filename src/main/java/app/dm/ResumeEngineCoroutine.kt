package app.dm

import app.tor.TorManager

/**
 * Waits on [TorManager], then starts synchronization if it reports ready and
 * schedules a reconnect otherwise.
 */
suspend fun ResumeEngineCoroutine(engine: ChatViewModel) {
    // Sync starts only when waitForTor reports true; a false result schedules a reconnect.
    if (TorManager.waitForTor()) {
        engine.startSync()
    } else {
        engine.scheduleReconnect()
    }
}
