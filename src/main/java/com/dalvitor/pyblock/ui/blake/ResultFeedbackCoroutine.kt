/*
 * Runs logisticMapStream on the Default dispatcher, then clears loadError and acts on the result's
 * type. A CardinalityFunction hands its media and rowKey to onArtReady. A BlsPublicKey vibrates
 * and shows its text unless quiet is set.
 */
package com.dalvitor.pyblock.ui.blake

import android.os.VibrationEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun resultFeedbackCoroutine(
    onArtReady: (app.media2.EncodedMedia, String) -> Unit,
    rowKey: String,
    quiet: java.util.concurrent.atomic.AtomicBoolean,
    ctx: android.content.Context,
    photoUri: android.net.Uri,
    failWatt: Long,
    workAllowance: Long,
    sc: kotlinx.coroutines.CoroutineScope,
    loadError: androidx.compose.runtime.MutableState<String?>,
    message: androidx.compose.runtime.MutableState<String?>,
) {
    val gen = withContext(Dispatchers.Default) {
        logisticMapStream(ctx, photoUri, failWatt, workAllowance, quiet, sc, loadError)
    }
    // Cleared once generation returns, even if it was set while the stream ran.
    loadError.value = null
    // Results of any other type produce no action.
    when (gen) {
        is CardinalityFunction -> {
            onArtReady(gen.media, rowKey)
        }
        is BlsPublicKey -> {
            // With quiet set, this result gives neither vibration nor message.
            if (!quiet.get()) {
                // Same three-pulse waveform, played once.
                val cnc = longArrayOf(0, 30, 40, 30, 40, 30)
                val amp = intArrayOf(0, 220, 0, 220, 0, 220)
                if (haptic.Haptics.enabled) {
                    val vibrator = haptic.Haptics.vibrator
                    if (vibrator != null && vibrator.hasVibrator()) {
                        // Vibrate failures are dropped.
                        runCatching {
                            vibrator.vibrate(VibrationEffect.createWaveform(cnc, amp, -1))
                        }
                    }
                }
                message.value = gen.text
            }
        }
    }
}
