package app.dm

import kotlinx.coroutines.CompletableDeferred

/** Awaits a [CompletableDeferred] without blocking the calling thread. */
private suspend fun <T> CompletableDeferred<T>.ResponseAwaiter(): T {
    // If the deferred completed exceptionally, its exception is rethrown here.
    return this.await()
}
