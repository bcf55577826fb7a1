package app.norravio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Coroutine block that waits for [source] and returns its result.
 */
class PayFlowCollector<T>(private val source: Deferred<T>) : suspend (CoroutineScope) -> T {
    /**
     * Suspends until source completes and rethrows its exception if it failed; scope is unused.
     */
    override suspend fun invoke(scope: CoroutineScope): T = source.await()
}
