/*
 * Loads data through TranslationDataLoader and branches on whether the result is an OkResult.
 * Success sends an event carrying the result's marker and may send a text, ticks, and returns
 * null. Failure buzzes three times and returns text from ImageGridView.ago.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import app.dm.ChatViewModel
import androidx.compose.material3.CoreUtils as Vibrations
import app.media2.MediaData
import app.media2.OkResult
import app.media2.TranslationDataLoader

/**
 * Looks up the previous event. When found it is sent through [notifier], followed by [action]
 * unless that is blank, with a short haptic tick; otherwise a triple buzz plays and the error
 * text is returned.
 */
class VibrateAndNotifyJob(
    private val repository: MediaData,
    private val notifier: ChatViewModel,
    private val title: String,
    private val body: String?,
    private val action: String,
    private val context: Context,
    private val vibrate: Boolean,
    completion: Any?,
) : suspend () -> String? {

    override suspend fun invoke(): String? {
        val result = TranslationDataLoader(repository).load()
        if (result is OkResult) {
            val prev = result.marker
            notifier.sendEventRequest(title, prev, body)
            // An action that is empty or only whitespace sends nothing further.
            if (!action.isBlank()) {
                notifier.sendTextIfAccepted(category = title, text = action, attachment = null)
            }
            if (Vibrations.enabled) {
                val vibrator = Vibrations.vibrator
                if (vibrator != null && vibrator.hasVibrator()) {
                    runCatching {
                        // This is one 14 ms pulse at amplitude 90, which is inside the 1–255 range
                        // VibrationEffect accepts. runCatching drops any exception from the
                        // vibrator.
                        vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255)))
                    }
                }
            }
            return null
        } else {
            // Timings alternate off and on from a zero start: three 30 ms pulses at amplitude 220
            // with 40 ms pauses, 170 ms in all. A repeat of -1 means it plays once.
            val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
            val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
            if (Vibrations.enabled) {
                val vibrator = Vibrations.vibrator
                if (vibrator != null && vibrator.hasVibrator()) {
                    runCatching {
                        vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
                    }
                }
            }
            // A null from ago becomes an empty string, so failure always returns non-null, unlike
            // success.
            return ImageGridView.ago(context, result, vibrate) ?: ""
        }
    }
}
