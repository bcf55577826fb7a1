package app.zaldanix

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Polls every 100 ms until the relay's flag is set, then yields true.
internal fun socketReadyPoller(relay: RelayConnection): suspend CoroutineScope.() -> Boolean = {
    while (!relay.closing) {
        // Checks the closing flag ten times a second and never times out.
        delay(100L)
    }
    true
}
