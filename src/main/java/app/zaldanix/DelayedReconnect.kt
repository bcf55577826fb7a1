/*
 * Builds a coroutine body for a relay reconnect that waits up to 30 s for Tor, then makes its
 * checks and sets the socket while holding the relay's lock, so both happen as one step for other
 * code that locks the same relay.
 */
package app.zaldanix

import app.tor.TorManager
import app.tor.BlindedItem as TorPurpose
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request

// Waits for Tor, then opens a new socket if this generation is still current and none is open.
internal fun delayedReconnect(
    relay: RelayConnection,
    generation: Int
): suspend CoroutineScope.() -> Unit = {
    val ready = TorManager.awaitReady(30_000L)
    synchronized(relay) {
        // This runs even when no socket is opened, so a timeout or disabled Tor still clears this
        // generation's marker.
        if (relay.connectedGeneration == generation) relay.connectedGeneration = -1
        if (ready && TorManager.enabled && relay.generation == generation && relay.socket == null) {
            // Auto-reconnecting relays use a client tagged "gebo-out"; the rest get the GEBO
            // purpose client.
            val clientForWs = if (relay.autoReconnect) TorManager.tagClient(
                RelayConnection.httpClient,
                "gebo-out"
            ) else TorManager.clientFor(RelayConnection.httpClient, TorPurpose.GEBO)
            val request = Request.Builder()
                .url(relay.url)
                .header("User-Agent", "Mozilla/5.0")
                .build()
            relay.socket = clientForWs.newWebSocket(request, RelaySubscriptionListener(relay, generation))
        }
    }
}
