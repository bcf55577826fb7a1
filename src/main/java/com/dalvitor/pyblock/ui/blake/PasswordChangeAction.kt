/*
 * Checks a new password, passes it to VaultKeys.setupPassword, and reports the outcome through the
 * message state and optional haptics. The checks run in order: a password under 8 characters is
 * rejected first, then a mismatch with the confirmation. Each of these sets a message string and
 * returns before any vault call. The busy flag is raised only around the setupPassword call.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import androidx.compose.material3.CoreUtils
import app.vault.VaultKeys

class PasswordChangeAction(
    private val appContext: Context,
    private val passwordState: MutableState<String>,
    private val messageState: MutableState<String?>,
    private val confirmState: MutableState<String>,
    private val busyState: MutableState<Boolean>
) {
    suspend fun run() {
        // A 7-character password stops here even when both fields match.
        if (passwordState.value.length < 8) {
            messageState.value = appContext.getString(2131758624)
            return
        }
        if (passwordState.value != confirmState.value) {
            messageState.value = appContext.getString(2131758625)
            return
        }
        busyState.value = true
        val ok = VaultKeys.setupPassword(appContext, passwordState.value)
        busyState.value = false
        if (!ok) {
            messageState.value = appContext.getString(2131758623)
            // On failure, three 30 ms pulses at amplitude 220 play once, with 40 ms gaps between
            // them. The -1 means the pattern does not repeat, and runCatching swallows any
            // vibration error.
            if (CoreUtils.hapticsEnabled) {
                val vibrator = CoreUtils.vibrator
                if (vibrator != null && vibrator.hasVibrator()) {
                    runCatching {
                        vibrator.vibrate(
                            VibrationEffect.createWaveform(
                                longArrayOf(0L, 30L, 40L, 30L, 40L, 30L),
                                intArrayOf(0, 220, 0, 220, 0, 220),
                                -1
                            )
                        )
                    }
                }
            }
        } else {
            if (CoreUtils.hapticsEnabled) {
                val vibrator = CoreUtils.vibrator
                if (vibrator != null && vibrator.hasVibrator()) {
                    runCatching {
                        // On success, one 14 ms tick plays at amplitude 90, which already lies
                        // within 1..255.
                        vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255)))
                    }
                }
            }
        }
    }
}
