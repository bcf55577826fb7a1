package app.norravio

import kotlinx.coroutines.delay

class ConnectionWatchdog(
    private val delayMillis: Long,
    private val pool: RelayPool,
    private val relay: RelayConnection,
) {
    suspend fun run() {
        delay(delayMillis)
        // After the delay, a pool stopped by disconnectAll() must not reconnect.
        if (!pool.running) {
            return
        }
        if (relay.state == null) {
            pool.connect(relay)
        }
    }
}
