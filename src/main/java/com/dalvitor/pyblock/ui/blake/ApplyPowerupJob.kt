package com.dalvitor.pyblock.ui.blake

import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import audio.SoundEffects
import androidx.compose.material3.CoreUtils as Haptics
import app.norravio.Invoice
import app.norravio.DecodeException
import app.norravio.Failure
import app.norravio.SimpleFailure
import app.norravio.WalletManager
import app.guard.SpendToken

/**
 * Runs [WalletManager.payInvoice] for [gameState] and [profile], writes the
 * result or the failure reason to [resultState], then clears [busyState].
 */
class ApplyPowerupJob(
    private val gameState     : SpendToken,
    private val profile       : Invoice,
    private val labelId       : Long?,
    private val resultState   : MutableState<Pair<Any?, Failure?>?>,
    private val busyState: MutableState<Boolean>,
) {
    /** Runs the call and reports its outcome. */
    suspend fun run() {
        try {
            // Any exception from this call goes to the catch below, which stores a null result
            // with a reason.
            val result = WalletManager.payInvoice(gameState, profile, labelId)
            // Result and failure exclude each other: success carries a null Failure.
            resultState.value = Pair(result, null)
            // Double confirmation pulse.
            val timings    = longArrayOf( 0, 12, 40, 22)
            val amplitudes = intArrayOf ( 0, 120,  0, 200)
            if (Haptics.enabled) {
                val vibrator = Haptics.vibrator?.takeIf { it.hasVibrator() }
                if (vibrator != null) {
                    runCatching {
                        vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
                    }
                }
            }
            // The sound plays only on success.
            SoundEffects.play("powerup", 0.7f)
        } catch (e: Exception) {
            // Use the reason carried by the exception, else fall back to offline.
            val reason: Failure =
                (e as? DecodeException)?.reason ?: SimpleFailure.offline
            // Any exception other than DecodeException is reported as offline.
            resultState.value = Pair(null, reason)
            // Failure pattern: three 30 ms pulses at 220, with 40 ms gaps.
            val timings    = longArrayOf( 0, 30, 40, 30, 40, 30)
            val amplitudes = intArrayOf ( 0,220,  0,220,  0,220)
            if (Haptics.enabled) {
                val vibrator = Haptics.vibrator?.takeIf { it.hasVibrator() }
                if (vibrator != null) {
                    runCatching {
                        vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
                    }
                }
            }
        }
        // Cleared after both the success and the failure branch.
        busyState.value = false
    }
}
