package app.canary

import app.tor.TorManager
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/** Suspends until [TorManager.isReady] reports true, checking every 500 ms. */
suspend fun pollingCoroutine(): Boolean = coroutineScope {
    // This loop has no timeout. It ends only when Tor is ready or the coroutine is cancelled.
    while (!TorManager.isReady()) {
        delay(500)
    }
    true
}
