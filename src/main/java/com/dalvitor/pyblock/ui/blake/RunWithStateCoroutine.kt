/*
 * Packs the voice-recording arguments into a VoiceRecordingJob and passes it, with the scope, to
 * CoreUtils.dispatchSuspend.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.media2.AudioRecorder
import androidx.compose.material3.CoreUtils

suspend fun RunWithStateCoroutine(
    scope: a1.C_2,
    enabled: Boolean,
    onStart: () -> Unit,
    handle: d.h_2,
    recorder: AudioRecorder,
    holdState: UiState,
    threshold: Float,
    onStop: () -> Unit,
    onUpdate: Function1<Any?, Unit>,
    state: MutableState<Any?>
) {
    // Nothing else happens here: this function only builds the job and awaits the dispatch call.
    CoreUtils.dispatchSuspend(
        scope,
        VoiceRecordingJob(
            enabled, onStart, handle, recorder, holdState, threshold, onStop, onUpdate, state
        )
    )
}
