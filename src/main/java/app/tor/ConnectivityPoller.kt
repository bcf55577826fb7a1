package app.tor

import kotlinx.coroutines.delay

// Polls every 500 ms while Tor is starting, stopping early once it is ready.
suspend fun awaitTorReady(): Boolean {
    // Readiness is checked before each wait, so a start that is already ready returns without
    // delay.
    while (TorManager.isStarting) {
        if (TorManager.isReady()) break
        delay(500L)
    }
    return true
}
