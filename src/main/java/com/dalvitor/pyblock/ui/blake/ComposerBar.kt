// The chat input row's send/voice button and its recording strip (MessageUtils.chatScreen: rememberState, toolbar, inputRow).
package com.dalvitor.pyblock.ui.blake

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Build
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import app.media2.AudioRecorder
import app.media2.RecordingResult
import java.io.File

/** The row's state: the voice recorder while a note is being recorded. */
class ComposerBarState {
    @JvmField
    val recording = mutableStateOf(false)

    @JvmField
    var recorder: AudioRecorder? = null

    /** Starts a voice note into noBackupFilesDir (AAC in MPEG-4, mono); false when the recorder can't start. */
    fun start(context: Context): Boolean {
        val audio = AudioRecorder(context)
        return try {
            val file = File(context.noBackupFilesDir, "voice-" + System.nanoTime() + ".m4a")
            val media = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(context) else MediaRecorder()
            media.setAudioSource(MediaRecorder.AudioSource.MIC)
            media.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            media.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            media.setAudioChannels(1)
            media.setOutputFile(file.absolutePath)
            media.prepare()
            media.start()
            audio.recorder = media
            audio.outputFile = file
            audio.startTime = System.currentTimeMillis()
            recorder = audio
            recording.value = true
            true
        } catch (error: Throwable) {
            audio.reset()
            false
        }
    }

    /** Stops the note: its audio and waveform, or null when it was too short or unreadable. */
    fun stop(): RecordingResult? {
        val result = recorder?.stopAndBuild()
        recorder = null
        recording.value = false
        return result
    }
}

object ComposerBar {

    /** The row's state, kept across passes (remember). */
    @JvmStatic
    fun rememberState(composer: Composer): ComposerBarState {
        val kept = composer.rememberedValue()
        if (kept is ComposerBarState) return kept
        val state = ComposerBarState()
        composer.updateRememberedValue(state)
        return state
    }

    /** While a voice note is recording: a strip saying so above the input row. */
    @JvmStatic @Composable
    fun toolbar(state: ComposerBarState) {
        if (state.recording.value) {
            Text("\u25CF REC", color = androidx.compose.ui.graphics.Color.Red)
        }
    }

    /**
     * The send button (label, while canSend) or, with an empty draft, the voice button: a tap starts a note, the next
     * tap hands it to onRecorded; without the microphone permission it runs onRefused.
     */
    @JvmStatic @Composable
    fun inputRow(label: String, canSend: Boolean, state: ComposerBarState, onSend: Function0<*>, onRefused: Function0<*>,
                 onRecorded: Function1<Any?, *>) {
        val context = LocalContext.current
        if (canSend) {
            TextButton(onClick = { onSend.invoke() }) { Text(label) }
            return
        }
        TextButton(onClick = {
            if (state.recording.value) {
                state.stop()?.let { onRecorded.invoke(it) }
            } else if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                onRefused.invoke()
            } else {
                state.start(context)
            }
        }) { Text(if (state.recording.value) "\u25A0" else "\uD83C\uDFA4") }
    }
}
