/*
 * Polls a payment's status every three seconds and writes the outcome into shared Compose states.
 * The loop ends once pollingActive turns true, which the paid branch itself sets, or when the
 * payment ends or its expiry lapses, which clears the payment states.
 */
package com.dalvitor.pyblock.ui.blake

import app.account.SubscriptionManager
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.model.PurchaseResponse
import com.dalvitor.pyblock.data.net.RegistrationApi
import androidx.compose.material3.CoreUtils as SealVibrator
import kotlinx.coroutines.delay

class PurchaseStatusPoller(
    private val paymentIdState: MutableState<String?>,
    private val purchaseResponseState: MutableState<PurchaseResponse?>,
    private val pollingActive: MutableState<Boolean>,
    private val planState: MutableState<String>,
    private val doneFlag: MutableState<Boolean>,
    private val resultState: MutableState<String?>,
    private val busyFlag: MutableState<Boolean>,
) {
    suspend fun run() {
        // With no payment id nothing is polled; expiresAt is read once, so later changes to the
        // response don't move the cut-off.
        val paymentId = paymentIdState.value ?: return
        val expiresAt = purchaseResponseState.value?.expiresAt
        while (true) {
            if (pollingActive.value) return
            delay(3_000)
            // Any request or parsing failure becomes a null status, which matches no branch, so
            // polling simply continues.
            val status = runCatching { RegistrationApi.getApiService().getPurchaseStatus(paymentId).status }
                .getOrNull()
            if (status == "paid" || status == "credited") {
                // Setting this flag and continuing makes the loop's first check return at once,
                // without another delay or request.
                pollingActive.value = true
                SubscriptionManager.refresh()
                planState.value = SubscriptionManager.getPaidTier() ?: "free"
                // Short success haptic pattern
                if (SealVibrator.enabled) {
                    val vibrator = SealVibrator.vibrator?.takeIf { it.hasVibrator() }
                    if (vibrator != null) {
                        runCatching {
                            vibrator.vibrate(
                                VibrationEffect.createWaveform(
                                    longArrayOf(0, 12, 40, 22),
                                    intArrayOf(0, 120, 0, 200),
                                    -1,
                                )
                            )
                        }
                    }
                }
                continue
            }
            // The invoice counts as expired one minute after its expiry time
            val viewExpired = expiresAt != null && expiresAt > 0 &&
                System.currentTimeMillis() / 1000 > expiresAt + 60
            if (status == "expired" || status == "failed" || status == "cancelled" || viewExpired) {
                doneFlag.value = true
                resultState.value = null
                paymentIdState.value = null
                purchaseResponseState.value = null
                busyFlag.value = false
                return
            }
        }
    }
}
