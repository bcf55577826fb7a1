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
import app.perks.PyblockAddress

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
        if (awaitPointerRelease(this)) {
            onRequiresRecordPermission()
        }
        return
    }
    if (!permissionRequested.value) {
        recordPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        awaitPointerRelease(this)
        return
    }

    val context = audioRecorder.context
    val startedSuccessfully = try {
        // Discard first, so any earlier recording is dropped before a new one replaces it.
        audioRecorder.discard()
        // nanoTime gives each file a distinct name. noBackupFilesDir keeps recordings out of
        // backups.
        val file = File(context.noBackupFilesDir, "voice-" + System.nanoTime() + ".m4a")
        // The Context constructor is available from API 31. Older levels use the no-argument
        // constructor.
        val recorder = if (Build.VERSION.SDK_INT >= 31) {
            MediaRecorder(context)
        } else {
            MediaRecorder()
        }
        // MediaRecorder needs the source, then the format, then the encoder, all before prepare
        // and start. Reordering them throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        recorder.setAudioChannels(1)
        recorder.setAudioSamplingRate(24000)
        // Tier 1 or above gets 48 kbps and a 300 s limit (300000 ms). Lower tiers get 32 kbps and
        // 120 s.
        recorder.setAudioEncodingBitRate(
            if (PyblockAddress.tierOf(SubscriptionManager.getTier()) >= 1) 48000 else 32000
        )
        recorder.setMaxDuration(
            (if (PyblockAddress.tierOf(SubscriptionManager.getTier()) >= 1) 300 else 120) * 1000
        )
        recorder.setOutputFile(file.absolutePath)
        recorder.prepare()
        recorder.start()
        audioRecorder.recorder = recorder
        audioRecorder.outputFile = file
        audioRecorder.startedAtMillis = System.currentTimeMillis()
        audioRecorder.levels.clear()
        true
    } catch (error: Throwable) {
        audioRecorder.discard()
        false
    }

    if (!startedSuccessfully) {
        vibrateWaveform()
        awaitPointerRelease(this)
        return
    }

    if (Haptics.enabled) {
        vibrateOneShot()
    }
    playbackState.enabled.value = true
    playbackState.pending.value = false
    playbackState.timestamp.longValue = 0L

    var event = awaitPointerEvent(PointerEventPass.Main)
    while (true) {
        // Only the pointer that started the press is tracked. The loop ends when it is released or
        // is missing from the event.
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

    // If isEnabled() is false after release, the recorder is left untouched.
    if (!playbackState.isEnabled()) {
        return
    }

    playbackState.enabled.value = false

    // A release past the cancel area discards the recording. pending is reset so the next gesture
    // starts clear.
    if (playbackState.pending.value) {
        audioRecorder.discard()
        playbackState.pending.value = false
        return
    }

    val result = audioRecorder.finish()
    // A null from finish is reported as a failure, and onStop is not called.
    if (result == null) {
        onRecordingFailed()
        return
    }
    onStop(result)
}
