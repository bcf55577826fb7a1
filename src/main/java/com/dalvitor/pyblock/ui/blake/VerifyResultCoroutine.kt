/*
 * Runs checker on target as a coroutine block and updates the verification states. checker runs
 * first, so the states change only after it returns. The checking flag and error text are cleared
 * on every result. When the check fails, failedState is set and a three-pulse vibration plays if
 * haptics are enabled and a vibrator exists.
 */
package com.dalvitor.pyblock.ui.blake

import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import androidx.compose.material3.CoreUtils as PyblockHaptics
import kotlinx.coroutines.CoroutineScope

class VerifyResultCoroutine(
    val checker: suspend (String) -> Boolean,
    val target: String,
    val checkingState: MutableState<Boolean>,
    val errorText: MutableState<String>,
    val failedState: MutableState<Boolean>,
    completion: Any? = null,  // KeypadInputAction launches it as a coroutine block
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val valid = checker(target)
        checkingState.value = false
        errorText.value = ""
        // failedState is only ever set to true here; a successful check leaves it as it was.
        if (!valid) {
            failedState.value = true
            val durations = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
            val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
            if (PyblockHaptics.enabled) {
                val vibrator = PyblockHaptics.vibrator?.takeIf { it.hasVibrator() }
                if (vibrator != null) {
                    runCatching {
                        // The vibration pattern is the same one GatewayRentalCoroutine plays on
                        // error; runCatching swallows any vibrator failure.
                        vibrator.vibrate(VibrationEffect.createWaveform(durations, amplitudes, -1))
                    }
                }
            }
        }
        return
    }
}
