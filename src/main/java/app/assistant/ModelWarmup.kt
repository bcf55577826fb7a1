package app.assistant

import kotlinx.coroutines.CoroutineScope

/** Prepares the assistant, then waits until the model is ready. */
class ModelWarmup : suspend (CoroutineScope) -> Any? {
    /**
     * idProvider is prepared before waiting, and awaitReady's result is returned unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        ScamGuard.idProvider.prepare()
        return ScamGuard.cacheStore.awaitReady()
    }
}
