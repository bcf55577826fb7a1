/*
 * Polls the recorder every 80 ms while recording is enabled, publishes a normalized level and the
 * elapsed time to the UI state, and stops the recording once the plan's time cap is reached.
 */
package com.dalvitor.pyblock.ui.blake

import app.account.SubscriptionManager
import kotlinx.coroutines.delay
import app.media2.AudioRecorder
import app.media2.RecordingResult
import app.billing.PlanTiers

class AmplitudeSampler(
    private val recording: UiState,
    private val recorder: AudioRecorder,
    private val onRecorded: (RecordingResult) -> Unit
) {
    suspend fun run() {
        while (recording.isEnabled) {
            val amp = try {
                recorder.recorder?.maxAmplitude ?: 0
            } catch (_: Throwable) {
                0
            }
            // Amplitudes are stored only while a recorder exists, but the level is still shown, as
            // 0.
            recorder.recorder?.let {
                recorder.amplitudes.add(amp)
            }
            // For example, 6000 gives 0.5 and 18000 is clamped to 1.
            recording.progress.value = (amp / 12000f).coerceIn(0f, 1f)
            val elapsed = if (recorder.recorder == null) 0L
            else System.currentTimeMillis() - recorder.startTime
            recording.timestamp.value = elapsed
            // Tier 1 and above may record for 300 seconds, others for 120.
            val cap = if (PlanTiers.rank(SubscriptionManager.getTier()) >= 1) 300 else 120
            if (recording.timestamp.value as Long >= cap * 1000L) {
                recording.enabled.value = false
                recorder.stopAndBuild()?.let(onRecorded)
            }
            delay(80L)
        }
    }
}
