package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import app.canary.readPasswordBytes
import androidx.compose.material3.CoreUtils as Haptics
import app.actions.ChatActionContinuation
import app.vault.BiometricVault
import com.dalvitor.pyblock.R
import javax.crypto.Cipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Read the password into plaintext bytes, then recreate the key and arm an
 * AES/GCM cipher for a biometric prompt. If the password cannot be read the
 * input is cleared and the device buzzes; if the cipher cannot be set up the
 * bytes are wiped and an error is shown.
 */
class EncryptWithHapticFeedback(
    private val context: Context,
    private val pendingPassword: MutableState<String>,
    private val passwordError: MutableState<Boolean>,
    private val lockError: MutableState<String?>,
    private val onComplete: () -> Unit,
) {
    suspend fun run() {
        val rawPassword = pendingPassword.value
        // The password bytes are read on the IO dispatcher, off the caller's thread.
        val plaintext = withContext(Dispatchers.IO) {
            readPasswordBytes(context, rawPassword)
        }
        if (plaintext == null) {
            passwordError.value = false

            // The pending input is cleared so the next attempt starts empty.
            pendingPassword.value = ""
            lockError.value = context.getString(R.string.lock_passcode_invalid)
            // This gives three 30 ms pulses at amplitude 220 with 40 ms gaps, 170 ms in total; -1
            // means the pattern does not repeat.
            val timings = longArrayOf(0, 30, 40, 30, 40, 30)
            val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
            if (Haptics.enabled) {
                val vibrator = Haptics.vibrator
                if (vibrator != null && vibrator.hasVibrator()) {
                    // Vibration failures are ignored because the error text is already set.
                    runCatching {
                        vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
                    }
                }
            }
            return
        }
        val initOk: Cipher? = runCatching {
            // The old key is deleted first, so each attempt arms a cipher on a freshly created
            // key.
            BiometricVault.deleteKey()
            val spec = BiometricVault.createKey()
            val c = Cipher.getInstance("AES/GCM/NoPadding")
            c.init(Cipher.ENCRYPT_MODE, spec)
            c
        }.getOrNull()
        if (initOk == null) {
            // The bytes are zeroed here because on this path they are never passed to the
            // continuation.
            plaintext.fill(0)
            passwordError.value = false
            lockError.value = context.getString(R.string.lock_auth_failed)
            return
        }
        val prompt = context.getString(R.string.lock_biometric_prompt)
        // The continuation receives the plaintext bytes along with both error states.
        context.showBiometricPrompt(
            prompt,
            initOk,
            ChatActionContinuation(context, plaintext, onComplete, passwordError, lockError),
        )
    }

}
