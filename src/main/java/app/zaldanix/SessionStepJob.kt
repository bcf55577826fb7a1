/*
 * Publishes the given event on the session's relay, returning its result.
 */
package app.zaldanix

import app.dm.NostrEvent

internal class SessionStepJob(
    private val session: GeboPoolSession,
    private val action: NostrEvent,
) {
    suspend fun run(): Boolean = session.relay.publishEvent(action)
}
