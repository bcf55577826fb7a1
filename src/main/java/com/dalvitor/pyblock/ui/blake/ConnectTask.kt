/*
 * Runs a mnemonic import on the IO dispatcher and turns its Result into UI state and haptic
 * feedback, using the injected MutableState fields. A successful Triple fills the error code,
 * message and detail fields. When the message is present, the same states go on to continueImport.
 * A "newer" string, any other successful value, or a thrown error sets statusText and plays a
 * triple buzz. busy is cleared before any branch runs, so it resets whatever the outcome.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import app.mnemonic.MemoryLimitException
import app.mnemonic.PackedBits
import com.dalvitor.pyblock.R
import androidx.compose.material3.CoreUtils as Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConnectTask(
    private val context: Context,
    private val repository: PackedBits,
    private val proxy: String,
    private val busy: MutableState<Any?>,
    private val errorText: MutableState<String>,
    private val errorCode: MutableState<Int?>,
    private val errorMessage: MutableState<String?>,
    private val errorDetail: MutableState<String>,
    private val scope: CoroutineScope,
    private val statusText: MutableState<String?>,
    private val onSuccess: MutableState<Any?>,
    private val onFailure: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The import block runs on Dispatchers.IO. withContext then returns to the caller's
        // context, so the state writes below happen there.
        val job = withContext(Dispatchers.IO, MnemonicImportCoroutine(context, repository, proxy))
        busy.value = null
        when {
            job.isSuccess -> {
                // A successful Result must carry a non-null value, or getOrNull()!! throws
                // NullPointerException.
                when (val text = job.getOrNull()!!) {
                    is Triple<*, *, *> -> {
                        errorText.value = ""
                        // These casts throw ClassCastException if the Triple holds other types.
                        // Only the second element may be null.
                        errorCode.value = text.first as Int
                        errorMessage.value = text.second as String?
                        errorDetail.value = text.third as String
                        if (Haptics.enabled) {
                            Haptics.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                                runCatching {
                                    // Plays a single 14 ms pulse. coerceIn keeps the amplitude
                                    // inside the 1..255 range that VibrationEffect accepts, so 90
                                    // passes unchanged. runCatching swallows any exception from
                                    // the vibrator.
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255)))
                                }
                            }
                        }
                        // continueImport runs only when the Triple's second element was non-null.
                        // It receives the outer scope, not coroutineScope.
                        if (errorMessage.value != null) {
                            continueImport(context, scope, errorDetail, errorMessage, busy, statusText, onSuccess, onFailure, errorCode)
                        }
                    }
                    "newer" -> {
                        statusText.value = context.getString(R.string.blake_import_err_unknown)
                        // Timings alternate off and on durations, starting with off. This gives
                        // three 30 ms pulses at amplitude 220 separated by 40 ms gaps, and repeat
                        // index -1 plays the pattern once.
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
                    else -> {
                        statusText.value = context.getString(R.string.blake_import_err_memory)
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
            else -> {
                val error = job.exceptionOrNull()!!
                // Both MemoryLimitException and the JVM's OutOfMemoryError select memoryErrorText.
                // Every other exception gets the generic unknown-error string.
                val fit = error is MemoryLimitException || error is OutOfMemoryError
                statusText.value = when {
                    fit -> memoryErrorText(context)
                    else -> context.getString(R.string.blake_import_err_unknown)
                }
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
}
