/*
 * Encrypts and uploads a payload off the main thread, clears a loading flag, and then reports the
 * outcome. When no token comes back, it plays an error vibration if haptics are on and hands the
 * source url to callback. On success it passes the token to GroupSyncManager.sendMentions, with an
 * ErrorCallback that carries channel and callback.
 */
package app.actions

import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import app.group.GroupSyncManager
import app.media2.RecordingResult
import androidx.compose.material3.CoreUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun errorAlertTask(
    callback: (String) -> Unit,
    sourceUrl: String,
    title: String,
    subtitle: String?,
    config: RecordingResult?,
    payload: ByteArray,
    loadingState: MutableState<Boolean>,
    channel: String
) {
    // The upload runs on Dispatchers.IO. A null token means encryption or upload produced nothing.
    val token = withContext(Dispatchers.IO) { responseDecoder(config, payload) }

    // The flag is cleared before the branch, so it resets on failure and on success alike.
    loadingState.value = false
    if (token == null) {
        // Error buzz: three short pulses
        val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
        // An amplitude of 0 marks the 40 ms gaps and 220 marks the 30 ms pulses, and a repeat
        // index of -1 plays the 170 ms pattern once.
        val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
        if (CoreUtils.hapticsEnabled) {
            val vibrator = CoreUtils.vibrator?.takeIf { it.hasVibrator() }
            if (vibrator != null) {
                // runCatching keeps a vibration exception from skipping the callback below.
                runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
            }
        }
        callback(sourceUrl)
        return
    }

    GroupSyncManager.sendMentions(title, null, token, subtitle, emptyList(), ErrorCallback(5, channel, callback))
}

/** The launch block CaptureLambda builds for a recorded voice note: runs [errorAlertTask]. */
@Suppress("UNCHECKED_CAST")
class ErrorAlertTask(
    private val callback: (String) -> Unit,
    private val sourceUrl: String,
    private val title: String,
    private val subtitle: String?,
    private val config: RecordingResult?,
    private val payload: ByteArray,
    private val loadingState: MutableState<Any?>,
    private val channel: String,
    completion: Any?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) = errorAlertTask(
        callback, sourceUrl, title, subtitle, config, payload, loadingState as MutableState<Boolean>, channel
    )
}
