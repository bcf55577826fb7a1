package app.canary

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

object AsyncPool {
    /**
     * Runs [action] on every item with at most six running at once, started
     * in input order; results are returned in input order.
     */
    suspend fun <T, R> mapAsync(
        items: List<T>, action: suspend (T) -> R,
    ): List<R> = coroutineScope {
        // Every item gets its coroutine at once; only six hold a permit at a time.
        val gate = Semaphore(6)
        items.map { item ->
            async {
                gate.withPermit { action(item) }
            }
        }.map { it.await() }
    }
}
