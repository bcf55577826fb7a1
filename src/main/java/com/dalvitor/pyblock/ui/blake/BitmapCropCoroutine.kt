/*
 * Crops and scales the bitmap on the IO dispatcher, then reports the result through either the
 * callback or Compose state. The busy flag is cleared once the crop returns, whatever the outcome.
 * A null result plays a haptic buzz and sets a localized error instead of calling the callback.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.graphics.Bitmap
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import androidx.compose.material3.CoreUtils as Haptics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun bitmapCrop(
    context: Context,
    callback: (ByteArray, String) -> Unit,
    path: String,
    bitmap: Bitmap,
    cropX: Double,
    cropY: Double,
    cropWidth: Double,
    cropHeight: Double,
    scale: Double,
    busy: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
) {
    val bytes = withContext(Dispatchers.IO) {
        BitmapCropper(bitmap, cropX, cropY, cropWidth, cropHeight, scale)
    }
    busy.value = false
    if (bytes == null) {
        // Three 30 ms pulses at amplitude 220 with 40 ms gaps; repeat index -1 plays the pattern
        // once.
        val duration = longArrayOf(0, 30, 40, 30, 40, 30)
        val amp = intArrayOf(0, 220, 0, 220, 0, 220)
        if (Haptics.enabled) {
            Haptics.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                runCatching {
                    // runCatching swallows any vibration failure, so the error message is still
                    // set.
                    vibrator.vibrate(VibrationEffect.createWaveform(duration, amp, -1))
                }
            }
        }
        errorMessage.value = context.getString(R.string.coll_err_encode)
        return
    }
    callback(bytes, path)
}
