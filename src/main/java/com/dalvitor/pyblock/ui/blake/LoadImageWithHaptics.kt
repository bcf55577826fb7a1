/*
 * Uploads the bytes on the IO dispatcher and branches on the upload result. A StreamUrl sends the
 * message and returns true. StreamEnded.cancelled gives the failure vibration plus a toast.
 * StreamEnded.ended gives the vibration alone. Any other result throws.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.net.ChatMediaUpload
import com.dalvitor.pyblock.data.net.StreamEnded
import com.dalvitor.pyblock.data.net.StreamUrl
import app.dm.ChatViewModel
import app.dm.NostrEvent
import androidx.compose.material3.CoreUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.payment.RawBytes

/** Uploads the image bytes as a GIF and sends a `pyblock:img` message with its URL;
 *  vibrates briefly on success and with a pattern on failure. */
private class LoadImageWithHaptics(
    private val imageSource: RawBytes,
    private val viewer: ChatViewModel,
    private val loadOptions: NostrEvent,
    private val forceReload: Boolean,
    private val context: Context,
) {
    /**
     * sent becomes true only in the StreamUrl branch, so every failure path returns false.
     */
    suspend operator fun invoke(): Boolean {
        var sent = false
        val bytes = imageSource.bytes
        val result = withContext(Dispatchers.IO) {
            ChatMediaUpload.upload(bytes, "image/gif")
        }
        if (result is StreamUrl) {
            val message = "pyblock:img?url=${result.url}"
            viewer.sendMessage(message, loadOptions, forceReload)
            // Every vibration needs CoreUtils.enabled and a vibrator that reports hasVibrator.
            // runCatching drops any exception from vibrate, so haptics never break the send.
            if (CoreUtils.enabled) {
                val vibrator = CoreUtils.vibrator?.takeIf { it.hasVibrator() }
                if (vibrator != null) {
                    // createOneShot takes an amplitude from 1 to 255. coerceIn keeps the value
                    // inside that range, and 90 stays 90.
                    runCatching { vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255))) }
                }
            }
            sent = true
        } else if (result == StreamEnded.cancelled) {
            // The timings alternate off and on: three 30 ms pulses at amplitude 220, separated by
            // 40 ms gaps, 170 ms in all. A repeat index of -1 plays the pattern once.
            val timings = longArrayOf(0, 30, 40, 30, 40, 30)
            val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
            if (CoreUtils.enabled) {
                val vibrator = CoreUtils.vibrator?.takeIf { it.hasVibrator() }
                if (vibrator != null) {
                    runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
                }
            }
            // Only the cancelled case shows a toast.
            val string = context.getString(R.string.upload_failed_generic)
            BlakeMessageContent.showToast(context, string)
        } else {
            if (result != StreamEnded.ended) {
                throw NoWhenBranchMatchedException()
            }
            val timings = longArrayOf(0, 30, 40, 30, 40, 30)
            val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
            if (CoreUtils.enabled) {
                val vibrator = CoreUtils.vibrator?.takeIf { it.hasVibrator() }
                if (vibrator != null) {
                    runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
                }
            }
        }
        return sent
    }
}
