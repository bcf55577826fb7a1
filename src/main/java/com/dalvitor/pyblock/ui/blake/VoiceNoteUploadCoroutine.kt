/*
 * Uploads a recorded voice note and, on success, sends a chat message that carries a link with its
 * URL, duration and waveform. voiceNoteUpload runs ChatMediaUpload on the IO dispatcher, then
 * branches on the returned stream state. A URL sends the message and plays a short tap, an ended
 * stream plays an error haptic and shows a toast, and a cancelled stream plays only the haptic.
 * VoiceNoteUploadCoroutine binds the arguments so the upload runs as a suspend block that returns
 * whether it succeeded.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import app.dm.ChatViewModel
import app.dm.MediaCrypto
import app.dm.NostrEvent
import app.media2.RecordingResult
import app.utils.PyblockUtils
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.net.ChatMediaUpload
import com.dalvitor.pyblock.data.net.StreamEnded
import com.dalvitor.pyblock.data.net.StreamUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.dalvitor.pyblock.ui.blake.BlakeMessageContent.showToast

private suspend fun voiceNoteUpload(
    result: RecordingResult,
    chat: ChatViewModel,
    actup: NostrEvent,
    email: Boolean,
    ctx: Context,
): Boolean {
    var uploaded = false
    when (
        val st = withContext(Dispatchers.IO) {   // the upload mustn't run on the main thread
            ChatMediaUpload.upload(result.audio, "audio/mp4")
        }
    ) {
        is StreamUrl -> {
            uploaded = true
            // pyblock:aud?url=..&d=..&w=.. (w = bar waveform)
            val durS = result.durationSeconds
            val bar = result.waveform
            // For a durationSeconds of 75 the visible line reads "1:15"; the text after the
            // newline is the link, with its url and d fields.
            val meta = "Voice note · %d:%02d — update PyBLØCK to play it\n".format(durS / 60, durS % 60) +
                "pyblock:aud?url=" + st.url + "&d=" + durS.toString()
            // Only the first 48 waveform bars are kept, so the link stays bounded in length.
            val wave = MediaCrypto.base64UrlEncode(bar.take(48).toByteArray())   // base64url, safe inside the link
            val withWave = buildString { append(meta); append("&w="); append(wave) }
            chat.sendMessage(withWave, actup, email)
            haptic()
        }
        // also runs the feedback first, then false is assigned.
        StreamEnded.ended -> uploaded = false.also {
            errorPing()
            showToast(ctx, ctx.getString(R.string.upload_failed))
        }
        StreamEnded.cancelled -> uploaded = false.also {
            errorPing()
        }
    }
    // True only when the StreamUrl branch ran.
    return uploaded
}

private fun haptic() {
    if (!PyblockUtils.hapticsEnabled) return
    val vibrator = PyblockUtils.vibrator?.takeIf { it.hasVibrator() } ?: return
    // A 14 ms one-shot vibration; coerceIn keeps the amplitude inside the 1..255 range.
    runCatching { vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255))) }
}

private fun errorPing() {
    if (!PyblockUtils.hapticsEnabled) return
    val vibrator = PyblockUtils.vibrator?.takeIf { it.hasVibrator() } ?: return
    runCatching {
        vibrator.vibrate(
            VibrationEffect.createWaveform(
                longArrayOf(0, 30, 40, 30, 40, 30),
                intArrayOf(0, 220, 0, 220, 0, 220),
                -1,
            )
        )
    }
}

/** The voice-note upload UiAction hands ScopedJobRegistry.launchScoped: [voiceNoteUpload]. */
class VoiceNoteUploadCoroutine(
    private val result: RecordingResult,
    private val chat: ChatViewModel,
    private val actup: NostrEvent,
    private val email: Boolean,
    private val ctx: Context,
    completion: Any?,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = voiceNoteUpload(result, chat, actup, email, ctx)
}
