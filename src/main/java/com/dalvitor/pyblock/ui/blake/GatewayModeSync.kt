/*
 * Picks the rental mode, loads device orders once, then calls the supplied flow helper on a timer
 * for as long as the coroutine runs. The mode becomes "gateway" when the penalty marks
 * gateway-only rentals as active, or when any stored profile has patum set to true. The wait is 10
 * seconds while rigsState is null and 60 seconds otherwise, and it is rechecked before each wait.
 */
package com.dalvitor.pyblock.ui.blake

import com.dalvitor.pyblock.data.blake.BlakeRentalClient
import com.dalvitor.pyblock.data.blake.BlakeRentals.Order
import com.dalvitor.pyblock.data.blake.BlakeRentals.Rigs
import com.dalvitor.pyblock.data.blake.GatewayProfileStore
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

class GatewayModeSync(
    private val flowHelper: suspend () -> Unit,
    private val modeState: MutableState<String?>,
    private val profilesState: MutableState<List<Any?>?>,
    private val rigsState: MutableState<Rigs?>,
    private val selectedRigId: MutableState<String?>,
    private val rentalOrderState: MutableState<Order?>
) {
    suspend fun run() {
        PenaltyCache.refreshPenalty()
        val penalty = PenaltyCache.penaltyFlow.value
        if (penalty?.rentalsGatewayOnly?.active == true) {
            modeState.value = "gateway"
        } else if (modeState.value != "gateway" && GatewayProfileStore.profiles.value.any { it.patum == true }) {
            modeState.value = "gateway"
        }
        flowHelper()
        var currentProfiles = BlakeRentalClient.fetchDeviceOrders()
        // A null fetch leaves the previous profile list in place.
        if (currentProfiles != null) { profilesState.value = currentProfiles }
        // shorter interval while no rigs are loaded
        var delayTime = if (rigsState.value == null) 10000L else 60000L
        delay(delayTime)
        while (true) {
            // While a rig is selected or a rental order exists, the helper is skipped but the loop
            // keeps waiting.
            if (selectedRigId.value == null && rentalOrderState.value == null) {
                flowHelper()
            }
            delayTime = if (rigsState.value == null) 10000L else 60000L
            delay(delayTime)
        }
    }
}
