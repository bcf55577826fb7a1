/*
 * Starts three BlakePoolApi fetches at once in the caller's scope, then awaits each in turn and
 * writes non-null results into RoomType's shared values.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LoadStatsJob {
    suspend operator fun invoke(scope: CoroutineScope) {
        val priceDef = scope.async { BlakePoolApi.fetchPair() }
        val heightDef = scope.async { BlakePoolApi.fetchBtcb2Symbol() }
        val chainDef = scope.async { BlakePoolApi.fetchPrices() }

        priceDef.await()?.let { (b, p) ->
            RoomType.price.value = b
            RoomType.priceChange.value = p
            // The timestamp moves only when the pair fetch returns data.
            RoomType.lastUpdated = System.currentTimeMillis()
        }
        heightDef.await()?.let { (h, _) -> RoomType.btcb2Price.value = h }
        // An empty list counts as no data, so earlier prices stay.
        chainDef.await().takeIf { it.isNotEmpty() }?.let { RoomType.prices.value = it }
    }
}
