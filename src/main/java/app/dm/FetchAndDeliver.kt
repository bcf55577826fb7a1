package app.dm

/**
 * Publishes an already-signed event to one relay with retry,
 * delivering the relay URL and the result to a callback.
 *
 * The event must already be signed — this just does the network
 * delivery.
 */
internal suspend fun EventPublisher.FetchAndDeliver(
    doneCallback: (String, Result) -> Unit,
    url: String,
    filter: String,
    eventId: String
) {
    val result = EventPublisher.publishWithRetry(url, filter, eventId)
    // Runs exactly once per call, only after every retry for this relay has finished.
    doneCallback(url, result)
}
