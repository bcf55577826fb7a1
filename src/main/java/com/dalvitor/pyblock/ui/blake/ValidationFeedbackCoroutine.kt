/*
 * Checks the drafted password with auth.charSequenceTask on the Default dispatcher, then clears
 * busy. On success it sets confirmed and gives a short tick. On failure it sets the wrong-password
 * error and plays a three-pulse waveform, with both vibrations gated on haptics being enabled.
 */
package com.dalvitor.pyblock.ui.blake

import android.os.VibrationEffect
import com.dalvitor.pyblock.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun validationFeedbackCoroutine(
    ctx: android.content.Context,
    draft: androidx.compose.runtime.MutableState<String>,
    busy: androidx.compose.runtime.MutableState<Boolean>,
    confirmed: androidx.compose.runtime.MutableState<Boolean>,
    error: androidx.compose.runtime.MutableState<String?>,
) {
    // Read before switching threads, so later edits to the draft do not affect this check.
    val pw = draft.value
    // Checked off the main thread.
    val ok = withContext(Dispatchers.Default) {
        auth.charSequenceTask(ctx, pw)
    }
    busy.value = false
    if (ok) {
        confirmed.value = true
        if (haptic.Haptics.enabled) {
            val vibrator = haptic.Haptics.vibrator
            if (vibrator != null && vibrator.hasVibrator()) {
                runCatching {
                    // A 14 ms tick at amplitude 90, kept within createOneShot's 1..255 range.
                    vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255)))
                }
            }
        }
    } else {
        // Confirmed is left unchanged on failure.
        error.value = ctx.getString(R.string.err_wrong_password)
        val cnc = longArrayOf(0, 30, 40, 30, 40, 30)
        val amp = intArrayOf(0, 220, 0, 220, 0, 220)
        if (haptic.Haptics.enabled) {
            val vibrator = haptic.Haptics.vibrator
            if (vibrator != null && vibrator.hasVibrator()) {
                runCatching {
                    // Three 30 ms pulses at 220, played once; failures are dropped.
                    vibrator.vibrate(VibrationEffect.createWaveform(cnc, amp, -1))
                }
            }
        }
    }
}
