/*
 * Prepares media from the repository on the IO dispatcher. On failure it vibrates and reports a
 * message through the callback; on success it sends the prepared result's marker, with an optional
 * preview text, through GroupSyncManager. The loading flag is cleared before either branch, so
 * both outcomes end the loading state.
 */
package app.actions

import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import app.media2.MediaData
import app.media2.OkResult
import androidx.compose.material3.CoreUtils
import app.group.GroupSyncManager
import app.group.utf8ByteCount
import com.dalvitor.pyblock.ui.blake.BlakeTextKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun connectivityCheckTask(
    repository: MediaData,
    callback: (String) -> Unit,
    context: Context,
    notifyOnFailure: Boolean,
    fallbackText: String,
    text: String,
    url: String,
    title: String,
    tags: ArrayList<String>,
    loadingState: MutableState<Boolean>,
    channel: String
) {
    val result = withContext(Dispatchers.IO) { prepareVideoFrames(repository) }
    loadingState.value = false

    // Any result other than OkResult counts as failure. Past this check, result is smart-cast, so
    // its marker can be read.
    if (result !is OkResult) {
        // Error buzz: three short pulses
        val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
        val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
        if (CoreUtils.hapticsEnabled) {
            val vibrator = CoreUtils.vibrator?.takeIf { it.hasVibrator() }
            if (vibrator != null) {
                runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
            }
        }
        val message = BlakeTextKt.describeFailure(context, result, notifyOnFailure)
        callback(message ?: fallbackText)
        return
    }

    // Blank text, or text over 2000 UTF-8 bytes, is sent as no preview; for example, 2001 bytes
    // gives null.
    val previewMessage = text
        .takeUnless { it.isBlank() }
        ?.takeIf { it.utf8ByteCount() <= 2000 }

    GroupSyncManager.sendMentions(
        channel = url,
        previewMessage = previewMessage,
        token = result.marker,
        title = title,
        tags = tags,
        callback = ErrorCallback(6, channel, callback)
    )
}
