/*
 * Every 30 seconds, rebuilds the status map for the listed active orders, fetching each status on
 * the IO dispatcher. The whole map is replaced in one write.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeRentalClient
import com.dalvitor.pyblock.data.blake.BlakeRentals.OrderStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OrderStatusPollerCoroutine(
    activeOrderIds: ArrayList<String>,
    orderStatuses: MutableState<Map<String, OrderStatus>>
) {
    // This loops until the surrounding coroutine is cancelled, which can happen at the fetch or at
    // the delay.
    while (true) {
        val results = HashMap<String, OrderStatus>()
        // A null fetch keeps the last known status for that id. Ids with neither a new nor an old
        // status are dropped, and ids no longer listed drop out of the new map.
        for (orderId in activeOrderIds) {
            val status = withContext(Dispatchers.IO) {
                BlakeRentalClient.fetchOrderStatus(orderId)
            } ?: orderStatuses.value[orderId]
            if (status != null) {
                results[orderId] = status
            }
        }
        orderStatuses.value = results
        kotlinx.coroutines.delay(30_000)
    }
}
