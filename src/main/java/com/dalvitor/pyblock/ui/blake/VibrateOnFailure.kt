/*
 * Verifies the entered input, then clears the creating flag and the input whether or not the check
 * passed. On failure it reopens the create modal and, if haptics are on and a vibrator exists,
 * plays a one-shot waveform.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import app.utils.PyblockUtils

suspend fun VibrateOnFailure(
  input: MutableState<String>,
  context: Context,
  walletName: MutableState<String>,
  isCreatingWallet: MutableState<Boolean>,
  showCreateModal: MutableState<Boolean>,
) {
  val ok = verifyInput(context, walletName, input.value)
  isCreatingWallet.value = false
  input.value = ""
  if (!ok) {
    showCreateModal.value = true
    // Three short pulses.
    val timings = longArrayOf(0, 30, 40, 30, 40,  30)
    // Amplitudes pair with timings by index: the zero slots are 40 ms gaps and the 220 slots are
    // 30 ms buzzes. A repeat of -1 plays the pattern once.
    val amplitudes = intArrayOf(0,220,  0,220,  0,220)
    if (PyblockUtils.hapticsEnabled) {
      val vibrator = PyblockUtils.vibrator
      if (vibrator != null && vibrator.hasVibrator()) {
        try {
          vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
        } catch (e: Throwable) {
          // Vibration is best-effort.
        }
      }
    }
  }
}
