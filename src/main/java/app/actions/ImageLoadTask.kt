/*
 * Decodes the image at uri on the IO dispatcher and clears the loading flag. It then publishes
 * either the bitmap or, on failure and after a vibration, the file name as the error.
 */
package app.actions

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import androidx.compose.material3.CoreUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun imageLoadTask(
    fileName: String,
    context: Context,
    uri: Uri,
    loading: MutableState<Boolean>,
    errorState: MutableState<String?>,
    bitmapState: MutableState<Bitmap?>
) {
    val result = withContext(Dispatchers.IO) {
        (LoadUriTask(context, uri, null) as suspend CoroutineScope.() -> Bitmap?)(this)
    }
    loading.value = false
    if (result == null) {
        // Error buzz: three short pulses
        val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
        val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
        if (CoreUtils.hapticsEnabled) {
            val vibrator = CoreUtils.vibrator?.takeIf { it.hasVibrator() }
            if (vibrator != null) {
                runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
            }
        }
        errorState.value = fileName
    } else {
        bitmapState.value = result
    }
}
