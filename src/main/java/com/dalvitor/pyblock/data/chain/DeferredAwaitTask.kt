/*
 * Suspends until the given Deferred completes, returning its value or rethrowing its failure.
 */
package com.dalvitor.pyblock.data.chain

import kotlinx.coroutines.Deferred

class DeferredAwaitTask(private val source: Deferred<Object>) {
    suspend fun run(): Object? {
        return source.await()
    }
}
