/*
 * Encrypts a recorded voice note and uploads the ciphertext. On success it sends the page an event
 * carrying a link built from the upload response, the encryption result, the duration and the
 * waveform, then returns true. If encryption or upload fails, it plays three short vibration
 * pulses and returns false. SubmitWithHaptics exposes the same call as a suspend block.
 */
package com.dalvitor.pyblock.ui.blake

import android.os.VibrationEffect
import app.dm.ChatViewModel
import app.dm.MediaCrypto
import androidx.compose.material3.CoreUtils as CorePrefs
import app.media2.PyBlockMediaUtils
import app.media2.RecordingResult
import com.dalvitor.pyblock.data.net.ApiClient

suspend fun submitWithHaptics(
    config: RecordingResult,
    uiBridge: ChatViewModel,
    pageKey: String,
    pageTitle: String?,
): Boolean {
    val processResult = MediaCrypto.encryptMedia(config.audio, MediaCrypto.AAD_AUDIO, 6)
    // The upload is skipped when encryption returns null, so both null cases fall through to the
    // failure path.
    val response = if (processResult == null) null else ApiClient.postBytes(processResult.ciphertext)
    if (processResult != null && response != null) {
        val link = PyBlockMediaUtils.buildAudioLink(response, processResult, config.durationSeconds, config.waveform)
        uiBridge.sendEventRequest(pageKey, link, pageTitle)
        return true
    }
    // Upload failed: three short error pulses
    val timings = longArrayOf(0, 30, 40, 30, 40, 30)
    val amp = intArrayOf(0, 220, 0, 220, 0, 220)
    // Vibration is attempted only when haptics are enabled and a device vibrator exists. Any
    // exception it throws is swallowed.
    if (CorePrefs.hapticsEnabled) {
        val vibrator = CorePrefs.vibrator
        if (vibrator != null) {
            val usable = if (vibrator.hasVibrator()) vibrator else null
            if (usable != null) {
                runCatching {
                    usable.vibrate(VibrationEffect.createWaveform(timings, amp, -1))
                }
            }
        }
    }
    // Returned after the haptic attempt, whether or not a vibration actually played.
    return false
}

/** The voice-note send UiAction hands ScopedJobRegistry.launchScoped: [submitWithHaptics]. */
class SubmitWithHaptics(
    private val config: RecordingResult,
    private val uiBridge: ChatViewModel,
    private val pageKey: String,
    private val pageTitle: String?,
    completion: Any?,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = submitWithHaptics(config, uiBridge, pageKey, pageTitle)
}
