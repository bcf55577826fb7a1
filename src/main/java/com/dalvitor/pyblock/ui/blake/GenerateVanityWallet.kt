package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import app.vault.ScriptType
import app.vault.SeedStore
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import androidx.compose.material3.CoreUtils as Haptics

/**
 * Creates a vanity wallet for the entered tag. On success it gives a short
 * haptic tick and syncs the wallets; on failure it shows an error and plays
 * an error vibration pattern.
 */
class GenerateVanityWallet(
    private val context: Context,
    private val scriptType: ScriptType,
    private val nameState: MutableState<String?>,
    private val busyState: MutableState<Boolean>,
    private val messageState: MutableState<String?>,
    completion: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    // DraftActionTask (case 7) launches this as its coroutine block.
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // Any exception from wallet creation becomes a failure result, so busyState is still reset
        // below.
        val result = runCatching {
            SeedStore.createVanityWallet(context, nameState.value, scriptType)
        }
        busyState.value = false
        if (result.isSuccess) {
            if (Haptics.enabled) {
                Haptics.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                    runCatching {
                        // This is a 14 ms tick at amplitude 90. coerceIn keeps the amplitude
                        // within 1..255.
                        vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255)))
                    }
                }
            }
            BlakeWalletSync.syncAll(context)
        } else {
            messageState.value = context.getString(R.string.settings_wallet_error)
            // These are three 30 ms pulses at amplitude 220, separated by 40 ms pauses. Repeat -1
            // plays the pattern once.
            val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
            val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
            if (Haptics.enabled) {
                Haptics.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                    runCatching {
                        vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
                    }
                }
            }
        }
    }
}
