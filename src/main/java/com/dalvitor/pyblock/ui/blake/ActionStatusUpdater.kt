package com.dalvitor.pyblock.ui.blake

import app.account.SubscriptionManager
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.net.RedeemCall
import com.dalvitor.pyblock.data.net.TierFailed
import com.dalvitor.pyblock.data.net.TierOk
import com.dalvitor.pyblock.data.net.TierResult
import androidx.compose.material3.CoreUtils as HapticFeedback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Redeems the code in [status] and reports the outcome on the workbench strip: on success
 * [chirpUpgraded] formatted with the tier, on failure the message for the error kind.
 * Both outcomes play a haptic pattern and clear [busy].
 */
suspend fun ActionStatusUpdater(
    chirpUpgraded: String,
    paySent: String,
    payVerifying: String,
    payPaid: String,
    payIndexing: String,
    noSpendable: String,
    status: MutableState<String>,
    workbenchMsg: MutableState<Pair<String, Boolean>?>,
    busy: MutableState<Boolean>,
) {
    // The code sent is the current status text; it is cleared only on success, so a failed code
    // stays for editing.
    val result = withContext<TierResult>(Dispatchers.IO, RedeemCall(status.value, null))
    when (result) {
        is TierOk -> {
            // best-effort refresh; a failure here still reports success
            runCatching { SubscriptionManager.refresh() }
            // success haptic
            if (HapticFeedback.enabled) {
                val vibrator = HapticFeedback.vibrator
                if (vibrator != null && vibrator.hasVibrator()) {
                    // Timings in ms paired with amplitudes: a 12 ms weak pulse, 40 ms pause, then
                    // a 22 ms stronger pulse; -1 means no repeat, and vibrate errors are ignored.
                    runCatching { vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 12L, 40L, 22L), intArrayOf(0, 120, 0, 200), -1)) }
                }
            }
            status.value = ""
            // The tier is uppercased before formatting; true marks the message as a success.
            workbenchMsg.value = chirpUpgraded.format(result.tier.uppercase()) to true
            busy.value = false
        }
        is TierFailed -> {
            if (HapticFeedback.enabled) {
                val vibrator = HapticFeedback.vibrator
                if (vibrator != null && vibrator.hasVibrator()) {
                    // Three 30 ms pulses at amplitude 220 with 40 ms gaps, distinct from the
                    // success pattern.
                    runCatching { vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 30L, 40L, 30L, 40L, 30L), intArrayOf(0, 220, 0, 220, 0, 220), -1)) }
                }
            }
            // error kinds in declaration order
            workbenchMsg.value = when (result.error.ordinal) {
                // Mapped by ordinal, so reordering the error kinds changes which message shows.
                0 -> paySent
                1 -> payVerifying
                2 -> payPaid
                3 -> payIndexing
                4 -> noSpendable
                else -> throw NoWhenBranchMatchedException()
            } to false
            // every failure clears `busy`
            busy.value = false
        }
    }
}

/** VibrateAndStartJob launches this with the strings and the three states: the suspend function above. */
class ActionStatusUpdater(
    private val chirpUpgraded: String,
    private val paySent: String,
    private val payVerifying: String,
    private val payPaid: String,
    private val payIndexing: String,
    private val noSpendable: String,
    private val status: MutableState<Any?>,
    private val workbenchMsg: MutableState<Any?>,
    private val busy: MutableState<Any?>,
    completion: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = ActionStatusUpdater(
        chirpUpgraded, paySent, payVerifying, payPaid, payIndexing, noSpendable,
        status as MutableState<String>, workbenchMsg as MutableState<Pair<String, Boolean>?>, busy as MutableState<Boolean>,
    )
}
