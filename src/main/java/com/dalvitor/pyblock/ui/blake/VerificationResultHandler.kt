package com.dalvitor.pyblock.ui.blake

import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import app.dm.SwitchTask
import kotlinx.coroutines.CoroutineScope
import app.media.Registry
import app.media2.Video
import androidx.compose.material3.CoreUtils

class VerificationResultHandler(
    private val repository: Video,
    private val scope: CoroutineScope,
    private val statusState: MutableState<DownloadPhase>,
    private val keyHolder: v0.a0_2,
    private val errorState: MutableState<String?>,
    private val keyState: MutableState<ByteArray?>,
    private val successState: MutableState<Boolean>,
    private val failureState: MutableState<Boolean>
) {
    suspend fun run() {

        val video = repository.video
        val switchTask = SwitchTask(scope, statusState, keyHolder, 16)
        val actionTask = ActionTask(scope, 15, statusState)

        val result = verifyVideo(video, switchTask, actionTask)
        // Status and error are cleared before any branch runs, whatever the outcome.
        statusState.value = DownloadPhase.IDLE
        errorState.value = null

        when (result) {
            is RawBytes -> {
                val key = repository.video.toKey()
                // Key and bytes change together for any code that also locks Registry.
                synchronized(Registry.INSTANCE) {
                    Registry.errorMessage = key
                    Registry.passwordDigest = result.bytes
                }
                keyState.value = result.bytes
            }
            OptionKind.DefaultInstance -> {
                if (CoreUtils.hapticsEnabled) {
                    val vibrator = CoreUtils.vibrator
                    if (vibrator != null && vibrator.hasVibrator()) {
                        // Vibration failures are swallowed so they cannot stop the result
                        // handling.
                        runCatching {
                            // Three 30 ms pulses at amplitude 220, 40 ms apart; -1 means the
                            // pattern does not repeat.
                            vibrator.vibrate(
                                VibrationEffect.createWaveform(
                                    longArrayOf(0L, 30L, 40L, 30L, 40L, 30L),
                                    intArrayOf(0, 220, 0, 220, 0, 220),
                                    -1
                                )
                            )
                        }
                    }
                }
                synchronized(Registry.INSTANCE) {
                    val entries = Registry.entries
                    // Removing before adding moves this scope to the end, so first() is the oldest
                    // entry when trimming.
                    entries.remove(repository.video.scope)
                    entries.add(repository.video.scope)
                    // keep at most 512 entries
                    while (entries.size > 512) {
                        // Oldest entries go first, e.g. 513 entries drop exactly one.
                        entries.remove(entries.first())
                    }
                }
                successState.value = true
            }
            // Same buzz as success; only the flag that is set differs.
            OptionKind.AltInstance -> {
                if (CoreUtils.hapticsEnabled) {
                    val vibrator = CoreUtils.vibrator
                    if (vibrator != null && vibrator.hasVibrator()) {
                        runCatching {
                            vibrator.vibrate(
                                VibrationEffect.createWaveform(
                                    longArrayOf(0L, 30L, 40L, 30L, 40L, 30L),
                                    intArrayOf(0, 220, 0, 220, 0, 220),
                                    -1
                                )
                            )
                        }
                    }
                }
                failureState.value = true
            }
        }
    }
}
