/*
 * After an initial 30-second wait, fetches device orders every 30 seconds and stores each non-null
 * result in rentalsState. A null fetch keeps the previous value.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeRentalClient
import kotlinx.coroutines.delay

class RentalsPoller(
    private val rentalsState: MutableState<List<Any?>?>
) {
    suspend fun run() {
        delay(30_000)
        var result = BlakeRentalClient.fetchDeviceOrders()
        while (true) {
            if (result != null) rentalsState.value = result
            delay(30_000)
            result = BlakeRentalClient.fetchDeviceOrders()
        }
    }
}
