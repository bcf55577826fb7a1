/*
 * Reads the picked URI's bytes on the IO dispatcher and branches on the result: the SECONDARY
 * sentinel gives haptic feedback and a size toast, raw bytes are launched for sending through
 * LoadImageWithHaptics, and the PRIMARY sentinel falls back to UriJpegLoader and then
 * ImageUrlLoader. The lounge flag and recipient are read first because the recipient state is
 * cleared before launching.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.net.Uri
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import app.dm.ChatViewModel
import app.dm.NostrEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.payment.RawBytes
import app.payment.Sentinel
import androidx.compose.material3.CoreUtils

private suspend fun ResultHandlerCoroutine(
    context: Context,
    isLoungeTab: MutableState<Any?>,
    nostrDmClient: MutableState<NostrEvent?>,
    uri: Uri,
    onSendError: ChatViewModel
) {
    val isLounge = BlakeMessageContent.isLoungeTab(isLoungeTab)
    val recipient = nostrDmClient.value
    // Both launches below use this action, so the tab mode is decided once.
    val action = if (isLounge) "lounge" else "room"

    // A result that matches no branch of the when below is dropped with no feedback.
    val imageBytes = withContext(Dispatchers.IO, ReadUriBytesTask(context, uri, null) as suspend CoroutineScope.() -> Any?)

    when (imageBytes) {
        Sentinel.SECONDARY -> {
            // Triple-pulse vibration before the "image too large" toast
            val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
            // Zero-amplitude entries are the gaps between pulses; repeat index -1 plays the
            // waveform once, and runCatching swallows any failure from vibrate.
            val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
            if (CoreUtils.hapticsEnabled) {
                CoreUtils.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                    runCatching {
                        vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
                    }
                }
            }

            // 5242880 / 1048576 = 5.0, which rounds to the string "5" passed into the toast text.
            val maxMb = 5242880 / (1024.0 * 1024.0)
            val formatted = Math.round(maxMb).toInt().toString()
            BlakeMessageContent.showToast(context, context.getString(R.string.blake_image_too_large, formatted))
        }
        is RawBytes -> {
            // The state is cleared before the launch, but the block still gets the recipient read
            // earlier.
            nostrDmClient.value = null
            ChatLauncher.launchScoped(
                action = action,
                priority = StatusFlag.SECONDARY,
                block = LoadImageWithHaptics(
                    imageBytes,
                    onSendError,
                    recipient,
                    isLounge,
                    context
                )
            )
        }
        Sentinel.PRIMARY -> {
            val url = withContext(Dispatchers.IO, UriJpegLoader(context, uri, null) as suspend CoroutineScope.() -> Any?)
            // If the loader returns null, nothing is launched.
            url?.let {
                ChatLauncher.launchScoped(
                    action = action,
                    priority = StatusFlag.SECONDARY,
                    block = ImageUrlLoader(it, onSendError, isLounge)
                )
            }
        }
    }
}
