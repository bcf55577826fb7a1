/*
 * Loads a live rental quote for the selected rig and, when the spendable balance allows,
 * pre-selects XBT payment. The call raises a loading flag, gives a short haptic tick, resolves the
 * gateway profile, fetches the quote, and stores it. On failure it shows an error and plays a
 * three-pulse buzz. If the error says the rig is unavailable, the rig is marked unavailable,
 * deselected, and retryHandler is awaited.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.BlakeDataException
import com.dalvitor.pyblock.data.blake.BlakeRentalClient
import com.dalvitor.pyblock.data.blake.BlakeRentals
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.blake.GatewayProfile
import androidx.compose.material3.CoreUtils as HapticFeedback
import com.dalvitor.pyblock.data.blake.GatewayCheck
import com.dalvitor.pyblock.ui.blake.RentalGateway as BlakeRentalScreens
import kotlin.math.ceil

/** Fetch a live quote for the selected rig and pre-select XBT payment when the wallet can cover it. */
internal suspend fun loadRentalQuote(
    profile: GatewayProfile?,
    context: Context,
    retryHandler: suspend () -> Unit,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    gatewayFeeRate: MutableState<GatewayCheck?>,
    gatewayMiningRate: MutableState<String?>,
    gatewayAddress: MutableState<String?>,
    selectedRig: MutableState<BlakeRentals.Rig?>,
    selectedAsset: MutableState<String>,
    satsPerMhPerDay: MutableState<Map<String, Int>>,
    quoteState: MutableState<BlakeRentals.Quote?>,
    xbtChoice: MutableState<String?>,
    unavailableIds: MutableState<Set<String>>,
) {
    loadingState.value = true
    // Clearing the error first keeps an earlier failure from showing next to a new load.
    errorState.value = null
    // short tick on start
    if (HapticFeedback.enabled) {
        // The phone only vibrates when a vibrator exists and reports hardware. runCatching keeps a
        // failed vibrate from aborting the quote load.
        val vibrator = HapticFeedback.vibrator?.takeIf { it.hasVibrator() }
        if (vibrator != null) {
            runCatching { vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255))) }
        }
    }
    try {
            // The resolved profile is used for the fetch, while the caller's raw profile still
            // supplies the address argument.
            val effectiveProfile = BlakeRentalScreens.ensureGatewayProfile(
                profile,
                context,
                gatewayFeeRate,
                gatewayMiningRate,
                gatewayAddress,
            )
            // If no rig is selected, this throws. The catch below is not for a BlakeDataException,
            // so it shows the network_failed text.
            val rig = selectedRig.value!!
            // When satsPerMhPerDay has no entry for the rig's id, a rate of 1 is sent.
            val q = BlakeRentalClient.fetchQuote(
                rig.id,
                profile?.address ?: "",
                selectedAsset.value,
                effectiveProfile,
                (satsPerMhPerDay.value[selectedRig.value!!.id] ?: 1),
                BlakeRentalScreens.getPubkeyIfEnabled(),
            )
            quoteState.value = q
            // auto-select XBT only when the spendable balance covers the XBT amount in sats plus 20,000 sats
            val xbt = q.xbt
            // This accepts xbt when it is null or when its available flag is null or true. It
            // rejects only an explicit false.
            if (q.offersXbt && xbt?.available != false) {
                // A non-numeric amount gives null, so no auto-selection happens.
                val xbtAmt = xbt?.xbtAmount?.toDoubleOrNull()
                if (xbtAmt != null) {
                    // For example, an amount of "0.25" is 25,000,000 sats, so the balance needed
                    // is 25,020,000.
                    val need = ceil(xbtAmt * 100_000_000).toLong() + 20_000
                    // A balance that is too low leaves any earlier xbtChoice in place rather than
                    // clearing it.
                    if (BlakeWalletSync.spendableBalance() >= need) xbtChoice.value = "xbt"
                }
            }
        } catch (e: Exception) {
            val api = e as? BlakeDataException
            // A BlakeDataException with a null message also falls back to network_failed.
            errorState.value = api?.message ?: context.getString(R.string.network_failed)
            // triple error buzz
            val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
            val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
            if (HapticFeedback.enabled) {
                val vibrator = HapticFeedback.vibrator?.takeIf { it.hasVibrator() }
                if (vibrator != null) {
                    runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
                }
            }
            if (api != null) {
                val msg = e.message ?: ""
                // The match ignores case and applies only to BlakeDataException.
                if (msg.contains("unavailable", true)) {
                    selectedRig.value?.let { unavailableIds.value = unavailableIds.value + it.id }
                    selectedRig.value = null
                    retryHandler()
                }
            }
        }
    // This runs after retryHandler returns, because the retry is awaited inside the catch.
    loadingState.value = false
}
