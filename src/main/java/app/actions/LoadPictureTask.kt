/*
 * Reads a picture's bytes, uploads them as an avatar through GroupSyncManager, then clears the
 * loading flag, plays a haptic pattern if haptics are enabled and sets or clears the toast. The
 * class wraps this function as a coroutine block, casting its untyped states first.
 */
package app.actions

import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import app.group.GroupSyncManager
import app.group.uploadAvatar
import androidx.compose.material3.CoreUtils

suspend fun loadPictureTask(
	result: BitmapProcessor?,
	name: String,
	errorMessage: String,
	successMessage: String,
	loading: MutableState<Boolean>,
	toastMessage: MutableState<String?>
) {
	// With no picture, null bytes reach uploadAvatar along with a false flag.
	val process = result?.readBytes()
	// A picture was given but its bytes could not be read, so nothing is uploaded
	val uploaded = if (result != null && process == null) "picture" else GroupSyncManager.uploadAvatar(name, process, result != null)
	// Cleared before branching, so every outcome ends the loading state.
	loading.value = false
	if (uploaded == null) {
		if (CoreUtils.hapticsEnabled) {
			val vibrator = CoreUtils.vibrator?.takeIf { it.hasVibrator() }
			if (vibrator != null) {
				runCatching {
					// Repeat index -1 plays the waveform once; runCatching drops any exception
					// from vibrate.
					vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 12L, 40L, 22L), intArrayOf(0, 120, 0, 200), -1))
				}
			}
		}
		toastMessage.value = null
		return
	}
	if (CoreUtils.hapticsEnabled) {
		val vibrator = CoreUtils.vibrator?.takeIf { it.hasVibrator() }
		if (vibrator != null) {
			runCatching {
				vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 30L, 40L, 30L, 40L, 30L), intArrayOf(0, 220, 0, 220, 0, 220), -1))
			}
		}
	}
	// The unread-bytes path also reaches here, and its non-null marker string selects
	// errorMessage.
	toastMessage.value = if (result != null && process == null) errorMessage else successMessage
}

/** The launch block DraftActionTask and CaptureLambda build: runs [loadPictureTask] with its arguments. */
@Suppress("UNCHECKED_CAST")
class LoadPictureTask(
	private val result: BitmapProcessor?,
	private val name: String,
	private val errorMessage: String,
	private val successMessage: String,
	private val loading: MutableState<Any?>,
	private val toastMessage: MutableState<Any?>,
	completion: Any?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
	/**
	 * The casts are unchecked, so the value types of the states are not verified here.
	 */
	override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) = loadPictureTask(
		result, name, errorMessage, successMessage,
		loading as MutableState<Boolean>, toastMessage as MutableState<String?>
	)
}
