package app.actions

import android.content.Context
import android.os.VibrationEffect
import androidx.compose.material3.CoreUtils
import androidx.compose.runtime.MutableState
import app.group.GroupSyncManager
import app.media2.MediaData
import app.media2.OkResult
import app.media2.TranslationDataLoader
import com.dalvitor.pyblock.ui.blake.ImageGridView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The block MeshPageContent (mode 0) launches for media picked in a group chat: the media is
 * uploaded as a chat attachment (TranslationDataLoader, as the DM path does), then posted to the
 * group with the caption, the reply and the mentions. [callback] gets the failure text, or the
 * send's outcome through ErrorCallback (refusal or [doneText]).
 */
@Suppress("UNCHECKED_CAST")
class MediaSendTask(
    private val media: MediaData,
    private val callback: (String) -> Unit,
    private val context: Context,
    private val video: Boolean,
    private val failureText: String,
    private val caption: String,
    private val gid: String,
    private val replyTo: String?,
    private val mentions: ArrayList<*>,
    private val loading: MutableState<Any?>,
    private val doneText: String,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO) { TranslationDataLoader(media).load() }
        // Loading is cleared before either outcome is handled.
        loading.value = false
        if (result !is OkResult) {
            // Error buzz: three short pulses.
            if (CoreUtils.hapticsEnabled) {
                val vibrator = CoreUtils.vibrator?.takeIf { it.hasVibrator() }
                if (vibrator != null) {
                    runCatching {
                        vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 30L, 40L, 30L, 40L, 30L), intArrayOf(0, 220, 0, 220, 0, 220), -1))
                    }
                }
            }
            callback(ImageGridView.ago(context, result, video) ?: failureText)
            return
        }
        GroupSyncManager.sendMentions(gid, caption, result.marker, replyTo, mentions as List<String>, ErrorCallback(5, doneText, callback))
    }
}
