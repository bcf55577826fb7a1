package app.zaldanix

import kotlinx.serialization.json.JsonObject

/** Fetches events for the pool from the relay with an eight-second timeout. */
class PollStatusJob(private val config: GeboPoolSession, private val scope: JsonObject) {
    /**
     * The timeout is given in milliseconds: 8_000L is eight seconds.
     */
    suspend fun run() = GeboManager.fetchEvents(config.poolId, scope, 8_000L)
}
