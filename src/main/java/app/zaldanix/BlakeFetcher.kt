/*
 * Publishes the given Nostr event through the session's relay and returns the relay's result.
 */
package app.zaldanix

import app.dm.NostrEvent

internal class BlakeFetcher(
    private val source: GeboPoolSession,
    private val request: NostrEvent,
) {
    suspend fun run(): Any? {
        return source.relay.publishEvent(request)
    }
}
