/*
 * Runs one MiningStatusCheck per name concurrently in the given scope and keeps the first value of
 * each result whose second value is true.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class BatchStatusFilter(private val scope: CoroutineScope, private val names: ArrayList<String>) {

    suspend fun invoke(): List<String> {
        val deferred = names.map { name ->
            scope.async { MiningStatusCheck(name)() }
        }
        // awaitAll keeps the input order and fails if any check throws.
        return deferred.awaitAll().filter { it.second }.map { it.first }
    }
}
