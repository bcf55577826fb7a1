/*
 * Polls one order's status, fetching it once at start and again every five seconds, until the
 * status is terminal or managed and no longer payable; it then refreshes the order list and stops.
 * Each fetched status is compared with the one already in orderStatus before being stored, so the
 * coin cue and its haptic pattern play only on a change to paid, and the powerup sound only on a
 * change to active. A null fetch leaves the state unchanged and polling continues.
 */
package com.dalvitor.pyblock.ui.blake

import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeRentalClient
import com.dalvitor.pyblock.data.blake.BlakeRentals.OrderStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import audio.SoundEffects as SoundPlayer
import androidx.compose.material3.CoreUtils

internal suspend fun OrderStatusWatcherCoroutine(
    activeOrderId: String?,
    orderStatus: MutableState<OrderStatus?>,
    allOrders: MutableState<List<com.dalvitor.pyblock.data.blake.BlakeRentals.DeviceOrder>?>
) {
    if (activeOrderId == null) return
    var current = withContext(Dispatchers.IO) {
        BlakeRentalClient.fetchOrderStatus(activeOrderId)
    }
    while (true) {
        if (current != null && orderStatus.value?.status != current.status && current.status == "paid") {
            if (CoreUtils.hapticsEnabled) {
                val vibrator = CoreUtils.vibrator?.takeIf { it.hasVibrator() }
                if (vibrator != null) {
                    runCatching {
                        vibrator.vibrate(
                            VibrationEffect.createWaveform(
                                longArrayOf(0L, 12L, 40L, 22L),
                                intArrayOf(0, 120, 0, 200),
                                -1
                            )
                        )
                    }
                }
            }
            SoundPlayer.play("coin", 0.7f)
        }
        if (current != null && orderStatus.value?.status != current.status && current.status == "active") {
            SoundPlayer.play("powerup", 0.7f)
        }
        if (current != null) {
            orderStatus.value = current
            // A null stillPayable counts as not payable, so only an explicit true keeps polling a
            // finished order.
            if (BlakeRentalClient.isTerminalOrManaged(current.status) && current.stillPayable != true) {
                // This fetch runs on the caller's dispatcher, unlike the status fetches, and a
                // null result keeps the old list.
                val updated = BlakeRentalClient.fetchDeviceOrders()
                updated?.let { allOrders.value = it }
                return
            }
        }
        kotlinx.coroutines.delay(5_000)
        current = withContext(Dispatchers.IO) {
            BlakeRentalClient.fetchOrderStatus(activeOrderId)
        }
    }
}
