/*
 * Uploads the JPEG bytes on the IO dispatcher. If that yields a URL, it sends a chat message
 * carrying the URL and returns true. Otherwise it returns false, after a short vibration if
 * CoreUtils allows it.
 */
package com.dalvitor.pyblock.ui.blake

import android.os.VibrationEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun imageUrlLoader(jpeg: ByteArray, vm: app.dm.ChatViewModel, etchGlyphStory: Boolean): Boolean {
    val url = withContext(Dispatchers.IO) {
        com.dalvitor.pyblock.data.net.EncryptedImageUpload(jpeg).run()
    }
    if (url != null) {
        vm.sendMessage(
            "pyblock:img?url=$url",
            null,
            etchGlyphStory,
        )
        return true
    }
    val cnc = longArrayOf(0, 30, 40, 30, 40, 30)
    val amp = intArrayOf(0, 220, 0, 220, 0, 220)
    if (androidx.compose.material3.CoreUtils.enabled) {
        val vibrator = androidx.compose.material3.CoreUtils.vibrator
        if (vibrator != null && vibrator.hasVibrator()) {
            runCatching {
                // An index of -1 plays the waveform once with no repeat. runCatching keeps a
                // vibrator failure away from the caller.
                vibrator.vibrate(VibrationEffect.createWaveform(cnc, amp, -1))
            }
        }
    }
    return false
}
