package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.net.Uri
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import androidx.compose.material3.CoreUtils as Haptics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Hands [backupBytes] and the user-picked [uri] to an IO task, then reports
 * the outcome through [statusMessage], [errorMessage] and [successState].
 */
class ImportSaveTask(
    private val ctx           : Context,
    private val statusMessage : MutableState<String?>,
    private val errorMessage  : MutableState<String?>,
    private val uri           : Uri,
    private val backupBytes   : ByteArray,
    private val successState  : MutableState<Boolean?>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    // TaskDispatcher launches this as its coroutine block.
    override suspend fun invoke(scope: CoroutineScope) = run()

    /** Runs the IO task and reports its result. */
    suspend fun run() {
        // The status is shown and any earlier error is cleared before the IO work starts.
        statusMessage.value = ctx.getString(R.string.import_in_progress)
        errorMessage.value   = null
        val ok = withContext(Dispatchers.IO) { (UriWriteVerify(ctx, uri, backupBytes, null) as suspend CoroutineScope.() -> Boolean)(this) }
        statusMessage.value = null
        if (ok) {
            // successState is only ever set to true here. Failure is reported through errorMessage
            // alone, and successState keeps its old value.
            successState.value = true
            if (Haptics.enabled) {
                val vibrator = Haptics.vibrator?.takeIf { it.hasVibrator() }
                if (vibrator != null) {
                    runCatching {
                        // This is a single 14 ms tick, and coerceIn keeps the amplitude within
                        // createOneShot's 1..255 range.
                        vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255)))
                    }
                }
            }
        } else {
            errorMessage.value = ctx.getString(R.string.import_failed)
            // Triple-pulse on failure.
            val timings    = longArrayOf( 0,  30, 40,  30, 40,  30)
            // Three 30 ms pulses at 220, with 40 ms gaps, played once.
            val amplitudes = intArrayOf ( 0, 220,  0, 220,  0, 220)
            if (Haptics.enabled) {
                val vibrator = Haptics.vibrator?.takeIf { it.hasVibrator() }
                if (vibrator != null) {
                    runCatching {
                        vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
                    }
                }
            }
        }
    }
}
