/*
 * Press-and-hold voice recording inside a pointer-input scope. voiceRecordingJob waits for a
 * press, handles the permission branches, then configures and starts a MediaRecorder that it
 * stores on audioRecorder. It then follows the same pointer until release: dragging up past
 * cancelAreaBottomPx marks the clip pending, and a pending clip is discarded on release. Otherwise
 * the result of stopAndBuild goes to onStop. playbackState's enabled, pending and timestamp fields
 * carry the recording status while it runs. VoiceRecordingJob casts its untyped arguments and
 * forwards them, and the two vibration helpers give feedback on failure and on start.
 */
package com.dalvitor.pyblock.ui.blake

import app.account.SubscriptionManager
import android.Manifest
import android.media.MediaRecorder
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.material3.CoreUtils as Haptics
import java.io.File
import app.media2.AudioRecorder
import app.media2.RecordingResult
import app.billing.PlanTiers
import android.os.VibrationEffect
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun AwaitPointerEventScope.voiceRecordingJob(
    hasRecordAudioPermission: Boolean,
    onRequiresRecordPermission: () -> Unit,
    recordPermissionLauncher: ActivityResultLauncher<String>,
    audioRecorder: AudioRecorder,
    playbackState: UiState,
    cancelAreaBottomPx: Float,
    onRecordingFailed: () -> Unit,
    onStop: (RecordingResult) -> Unit,
    permissionRequested: MutableState<Boolean>,
) {
    val firstDown = awaitFirstDown()
    if (hasRecordAudioPermission) {
        if (awaitPointerRelease()) {
            onRequiresRecordPermission()
        }
        return
    }
    // Until permissionRequested is true, a press only launches the microphone permission request
    // and consumes the rest of the gesture.
    if (!permissionRequested.value) {
        recordPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        awaitPointerRelease()
        return
    }

    val context = audioRecorder.context
    // Any Throwable from setup, prepare or start resets the holder and reports failure instead of
    // propagating.
    val startedSuccessfully = try {
        audioRecorder.reset()
        // noBackupFilesDir keeps clips out of backups, and nanoTime in the name keeps successive
        // file names distinct.
        val file = File(context.noBackupFilesDir, "voice-" + System.nanoTime() + ".m4a")
        // The Context constructor exists from API 31; older versions use the no-argument one.
        val recorder = if (Build.VERSION.SDK_INT >= 31) {
            MediaRecorder(context)
        } else {
            MediaRecorder()
        }
        // MediaRecorder requires the source before the format, and the format before the encoder,
        // all set before prepare and start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        recorder.setAudioChannels(1)
        recorder.setAudioSamplingRate(24000)
        // Example: a tier with rank 1 or higher records at 48000 bit/s for up to 300 s (300000
        // ms). Lower ranks get 32000 bit/s and 120 s (120000 ms).
        recorder.setAudioEncodingBitRate(
            if (PlanTiers.rank(SubscriptionManager.getTier()) >= 1) 48000 else 32000
        )
        recorder.setMaxDuration(
            (if (PlanTiers.rank(SubscriptionManager.getTier()) >= 1) 300 else 120) * 1000
        )
        recorder.setOutputFile(file.absolutePath)
        recorder.prepare()
        recorder.start()
        // The holder's fields are filled only after start succeeds, so a failed setup leaves them
        // as reset left them.
        audioRecorder.recorder = recorder
        audioRecorder.outputFile = file
        audioRecorder.startTime = System.currentTimeMillis()
        audioRecorder.amplitudes.clear()
        true
    } catch (error: Throwable) {
        audioRecorder.reset()
        false
    }

    if (!startedSuccessfully) {
        vibrateWaveform()
        awaitPointerRelease()
        return
    }

    if (Haptics.enabled) {
        vibrateOneShot()
    }
    playbackState.enabled.value = true
    playbackState.pending.value = false
    playbackState.timestamp.set(0L)

    // Only the pointer that began the gesture is tracked. The loop ends when that pointer is
    // released or stops appearing in events.
    var event = awaitPointerEvent(PointerEventPass.Main)
    while (true) {
        val change = event.changes.firstOrNull { it.id == firstDown.id }
        if (change != null) {
            // Dragging far enough upward marks the recording for cancellation.
            playbackState.pending.value = change.position.y - firstDown.position.y < -cancelAreaBottomPx
            if (change.pressed) {
                event = awaitPointerEvent(PointerEventPass.Main)
                continue
            }
        }
        break
    }

    // If playbackState no longer reports enabled, the gesture ends here without stopping or
    // sending the recording.
    if (!playbackState.isEnabled()) {
        return
    }

    playbackState.enabled.value = false

    // A release in the cancel area discards the clip and clears pending for the next gesture.
    if (playbackState.pending.value == true) {
        audioRecorder.reset()
        playbackState.pending.value = false
        return
    }

    // A null result from stopAndBuild goes to onRecordingFailed instead of onStop.
    val result = audioRecorder.stopAndBuild()
    if (result == null) {
        onRecordingFailed()
        return
    }
    onStop(result)
}

/**
 * The press-and-hold block RunWithStateCoroutine hands the pointer scope (CoreUtils.dispatchSuspend
 * runs [record] there): [voiceRecordingJob] with its arguments.
 */
class VoiceRecordingJob(
    private val canSend: Boolean,
    private val onSend: () -> Unit,
    private val recordPermissionLauncher: d.h_2,
    private val audioRecorder: AudioRecorder,
    private val playbackState: UiState,
    private val cancelAreaBottomPx: Float,
    private val onRecordingFailed: () -> Unit,
    private val onStop: Function1<Any?, Unit>,
    private val permissionRequested: MutableState<Any?>,
) {
    /**
     * onStop is wrapped in a lambda to adapt Function1<Any?, Unit> to (RecordingResult) -> Unit.
     * The other casts are unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun AwaitPointerEventScope.record() = voiceRecordingJob(canSend, onSend,
        recordPermissionLauncher as ActivityResultLauncher<String>, audioRecorder, playbackState, cancelAreaBottomPx,
        onRecordingFailed, { onStop.invoke(it) }, permissionRequested as MutableState<Boolean>)
}

/**
 * Plays three 30 ms pulses at amplitude 220, separated by 40 ms gaps, once (repeat index -1). It
 * is skipped when haptics are off or there is no vibrator, and runCatching drops any error from
 * vibrate.
 */
internal fun vibrateWaveform() {
    if (!Haptics.enabled) {
        return
    }
    val vibrator = Haptics.vibrator?.takeIf { it.hasVibrator() } ?: return
    runCatching {
        vibrator.vibrate(
            VibrationEffect.createWaveform(
                longArrayOf(0L, 30L, 40L, 30L, 40L, 30L),
                intArrayOf(0, 220, 0, 220, 0, 220),
                -1,
            )
        )
    }
}

/**
 * Plays a single 14 ms pulse at amplitude 90. Unlike vibrateWaveform it does not check
 * Haptics.enabled, so both callers check it first.
 */
internal fun vibrateOneShot() {
    val vibrator = Haptics.vibrator?.takeIf { it.hasVibrator() } ?: return
    runCatching {
        vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255)))
    }
}
