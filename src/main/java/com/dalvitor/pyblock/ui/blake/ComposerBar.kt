// The chat input row's send/voice button and its recording strip (MessageUtils.chatScreen and the DM conversation:
// rememberState, toolbar, inputRow).
package com.dalvitor.pyblock.ui.blake

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.media2.AudioRecorder
import app.util.AppUtils

/** The row's state: the voice recorder and the recording's state (UiState: recording, cancel, level, time). */
class ComposerBarState {
    @JvmField
    val recorder = AudioRecorder(AppUtils.context.applicationContext)

    @JvmField
    val recording = UiState()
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

    /** While a voice note is recording: a strip saying so above the input row, with its time. */
    @JvmStatic @Composable
    fun toolbar(state: ComposerBarState) {
        if (state.recording.isEnabled) {
            val seconds = (state.recording.timestamp.value as Long / 1000).toInt()
            Text("\u25CF REC " + app.media2.PyBlockMediaUtils.formatDuration(seconds), color = androidx.compose.ui.graphics.Color.Red)
        }
    }

    /**
     * The send button (label, while canSend) or, with an empty draft, the voice button: pressed and
     * held, it records a voice note (VoiceRecordingJob through RunWithStateCoroutine; AmplitudeSampler
     * samples its level while it runs) and hands it to onRecorded on release; dragged up past the
     * button's height it is dropped. Without the microphone permission, a press asks for it.
     */
    @JvmStatic @Composable
    fun inputRow(label: String, canSend: Boolean, state: ComposerBarState, onSend: Function0<*>, onRefused: Function0<*>,
                 onRecorded: Function1<Any?, *>) {
        if (canSend) {
            TextButton(onClick = { onSend.invoke() }) { Text(label) }
            return
        }
        val context = LocalContext.current
        val granted = remember {
            v0.d_2.Q(context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)
        }
        val composer = v0.o_2.of(androidx.compose.runtime.currentComposer)
        val permission = z.c_2.Q(ActivityResultContracts.RequestPermission(),
            W3.c_2 { granted.value = it as Boolean; Unit }, composer, 0)
        val recording = state.recording.isEnabled
        LaunchedEffect(recording) {
            if (recording) AmplitudeSampler(state.recording, state.recorder) { onRecorded.invoke(it) }.run()
        }
        val threshold = with(androidx.compose.ui.platform.LocalDensity.current) { 48.dp.toPx() }
        Text(if (recording) "\u25A0" else "\uD83C\uDFA4",
            Modifier.padding(12.dp).pointerInput(state) {
                RunWithStateCoroutine(a1.C_2(this), false, { onSend.invoke() }, permission, state.recorder, state.recording,
                    threshold, { onRefused.invoke() }, { onRecorded.invoke(it) }, granted)
            })
    }

}
