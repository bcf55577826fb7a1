/*
 * Suspends until the given Deferred completes, then returns its value or rethrows its exception.
 */
package com.dalvitor.pyblock.data.mesh

import kotlinx.coroutines.Deferred

private suspend fun <T> awaitDeferred(deferred: Deferred<T>): T = deferred.await()
