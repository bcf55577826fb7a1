/*
 * Places a rental order through a gateway profile as a coroutine block, reporting progress and
 * results through the Compose states it is given. It sets loading, clears any old error and gives
 * a short vibration, then makes sure the gateway profile is ready. Next it hashes the order
 * parameters into a key, places the order, moves stepState to 1 and refreshes the device offers.
 * On an exception it shows an error, plays an error vibration and sound, and may switch the
 * payment method to "xbt". loadingState is cleared after either path.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.BlakeDataException
import com.dalvitor.pyblock.data.blake.BlakeRentalClient
import com.dalvitor.pyblock.data.blake.BlakeRentals
import com.dalvitor.pyblock.data.blake.DetailedError
import com.dalvitor.pyblock.data.blake.GatewayCheck
import com.dalvitor.pyblock.data.blake.GatewayProfile
import androidx.compose.material3.CoreUtils as PyblockHaptics
import audio.SoundEffects as BlakeHaptics
import com.dalvitor.pyblock.ui.blake.RentalGateway as BlakeRentalScreens
import kotlinx.coroutines.CoroutineScope
import java.security.MessageDigest

class GatewayRentalCoroutine(
    val profile: GatewayProfile?,
    val useXbt: Boolean,
    val useLightning: Boolean,
    val context: Context,
    val quote: BlakeRentals.Quote,
    val loadingState: MutableState<Boolean>,
    val errorMessage: MutableState<String?>,
    val gatewayState: MutableState<GatewayCheck?>,
    val accountState: MutableState<String?>,
    val balanceState: MutableState<String?>,
    val rigPositions: MutableState<Map<String, Int>>,
    val selectedRig: MutableState<BlakeRentals.Rig?>,
    val userState: MutableState<String>,
    val priceState: MutableState<Int>,
    val note: MutableState<String>,
    val orderResult: MutableState<BlakeRentals.Order?>,
    val orderClearState: MutableState<BlakeRentals.OrderStatus?>,
    val stepState: MutableState<Int>,
    val offersState: MutableState<List<BlakeRentals.DeviceOrder>?>,
    val paymentMethod: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        loadingState.value = true
        errorMessage.value = null
        // Haptics are optional: runCatching means a failed vibrate call cannot stop the order from
        // being placed.
        if (PyblockHaptics.enabled) {
            val vibrator = PyblockHaptics.vibrator?.takeIf { it.hasVibrator() }
            if (vibrator != null) {
                runCatching {
                    vibrator.vibrate(VibrationEffect.createOneShot(22L, 170.coerceIn(1, 255)))
                }
            }
        }
        try {
            val gateway = BlakeRentalScreens.ensureGatewayProfile(profile, context, gatewayState, accountState, balanceState)
            val address = profile?.address ?: ""
            // useXbt wins over useLightning. For example, true/true gives "xbt", false/true gives
            // "xbtln" and false/false gives "ln".
            val s = if (useXbt) "xbt" else if (useLightning) "xbtln" else "ln"
            val s2 = "gateway:" + profile?.target + "/" + profile?.user
            // selectedRig must be set; if it is null, the NullPointerException lands in the catch
            // below and shows the generic error. A rig with no stored position defaults to 1.
            val i = rigPositions.value[selectedRig.value!!.id] ?: 1
            // The order and content of these fields set the key, so reordering or adding a field
            // changes s4 for the same order. note.value is not part of the key.
            val s7 = listOf(
                userState.value,
                selectedRig.value!!.id,
                BlakeRentalScreens.readCount(priceState).toString(),
                s2,
                address,
                s,
                i.toString()
            ).joinToString("|")
            // First 32 hex characters of the SHA-256 digest of the order parameters
            val s4 = MessageDigest.getInstance("SHA-256").digest(s7.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
                .take(32)
            val order = BlakeRentalClient.placeOrder(
                selectedRig.value!!.id,
                address,
                note.value,
                s4,
                s,
                gateway,
                i,
                BlakeRentalScreens.getPubkeyIfEnabled()
            )
            orderResult.value = order
            // A fresh order drops any earlier clear status.
            orderClearState.value = null
            BlakeHaptics.play("select", 0.55f)
            stepState.value = 1
            // A null result keeps the previous offers list rather than clearing it.
            val deviceOrders = BlakeRentalClient.fetchDeviceOrders()
            if (deviceOrders != null) {
                offersState.value = deviceOrders
            }
        } catch (e: Exception) {
            // Only a BlakeDataException's own message is shown. Any other exception, or a null
            // message, falls back to the generic string resource.
            val e2 = e as? BlakeDataException
            val message = e2?.message ?: context.getString(R.string.blake_rental_error_generic)
            errorMessage.value = message
            // The waveform starts at once and plays three 30 ms pulses at amplitude 220, separated
            // by 40 ms pauses. A repeat index of -1 plays it once.
            val durations = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
            val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
            if (PyblockHaptics.enabled) {
                val vibrator = PyblockHaptics.vibrator?.takeIf { it.hasVibrator() }
                if (vibrator != null) {
                    runCatching {
                        vibrator.vibrate(VibrationEffect.createWaveform(durations, amplitudes, -1))
                    }
                }
            }
            BlakeHaptics.play("error", 0.7f)
            // The switch happens only when the failure is a DetailedError and the quote actually
            // offers xbt.
            if (e is DetailedError && quote.offersXbt) {
                paymentMethod.value = "xbt"
            }
        }
        loadingState.value = false
    }
}
