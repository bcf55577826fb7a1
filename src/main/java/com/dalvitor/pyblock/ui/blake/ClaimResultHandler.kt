/*
 * Submits a claim for the entered code and shows the outcome. On success the handle is saved in
 * the view model and local state, with a blue message. On failure a cyan error message is shown.
 * Each outcome plays its own vibration, skipped when vibration is off or there is no vibrator.
 */
package com.dalvitor.pyblock.ui.blake

import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.dm.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import app.perks.PerksApi
import androidx.compose.material3.CoreUtils

class ClaimResultHandler(
    private val chatViewModel: ChatViewModel,
    private val name: String,
    private val code: MutableState<String>,
    private val busy: MutableState<Boolean>,
    private val handle: MutableState<String>,
    private val message: MutableState<Pair<String, Color>>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val claimedHandle = code.value
        val result = PerksApi.handleAction("claim", claimedHandle, chatViewModel.ownPubkey)
        // busy is cleared as soon as the request returns, before either branch updates the UI.
        busy.value = false
        if (result.ok) {
            chatViewModel.setHandle(code.value); handle.value = code.value
            message.value = name to Color(AppTheme.colorBlue.toULong())
            // Success pattern: a 12 ms pulse at amplitude 120, then a 40 ms pause, then a 22 ms
            // pulse at 200.
            vibrate(longArrayOf(0, 12, 40, 22), intArrayOf(0, 120, 0, 200))
        } else {
            message.value = PerksApi.errorMessage(result.error) to Color(AppTheme.colorCyan.toULong())
            vibrate(longArrayOf(0, 30, 40, 30, 40, 30), intArrayOf(0, 220, 0, 220, 0, 220))
        }
    }

    private fun vibrate(pattern: LongArray, amplitudes: IntArray) {
        val s = CoreUtils.enabled; if (!s) return; val v = CoreUtils.vibrator; if (v == null || !v.hasVibrator()) return
        // Repeat index -1 plays the waveform once, and runCatching swallows any failure from the
        // vibrator call.
        runCatching { v.vibrate(VibrationEffect.createWaveform(pattern, amplitudes, -1)) }
    }
}
