/*
 * Runs a lookup for the text in the query state and turns its outcome into UI state and haptic
 * feedback. The lookup task runs on the IO dispatcher, and the rest resumes on the caller's
 * context. It first clears the loading flag, then stores the address on success, or sets a
 * not-found or invalid-QR message. The class adapts this function to a suspend lambda over
 * CoroutineScope, casting its untyped states to the types the function expects.
 */
package com.dalvitor.pyblock.ui.blake

import android.os.VibrationEffect
import app.canary.AddressPair
import app.canary.AddressState
import app.canary.CanaryArmTask
import app.canary.SimpleState
import com.dalvitor.pyblock.ui.blake.BlakeTextKt.setBusy as setLoading
import androidx.compose.material3.CoreUtils as Haptics

/**
 * The query is read once, before the switch to IO, so edits made during the lookup are not used.
 * On success the query is cleared afterwards.
 */
suspend fun runResultFeedback(context: android.content.Context, queryState: androidx.compose.runtime.MutableState<String>, onDone: Function1<Any?, Unit>, loadingState: androidx.compose.runtime.MutableState<Boolean>, resultState: androidx.compose.runtime.MutableState<AddressPair?>, messageState: androidx.compose.runtime.MutableState<Pair<String, Boolean>?>) {
                val app = context
                val query = queryState.value
                val r = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                    CanaryArmTask(app, query).run()
                }
                // Loading is cleared before branching, so it ends for every result.
                setLoading(onDone, loadingState, false)
                when (r) {
                    is AddressState -> {
                        queryState.value = ""
                        val pair = r.address
                        resultState.value = pair
                        // Haptics fire only when the shared switch is on and a vibrator exists
                        // that reports vibration hardware. Any vibrate failure is swallowed by
                        // runCatching.
                        if (Haptics.enabled) {
                            val vibrator = Haptics.vibrator?.takeIf { v -> v.hasVibrator() }
                            if (vibrator != null) {
                                // Success plays a single 14 ms pulse at amplitude 90. coerceIn
                                // bounds it to the valid 1 to 255 range and leaves 90 unchanged.
                                runCatching { vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255))) }
                            }
                        }
                    }
                    SimpleState.Stop -> {
                        val text = app.getString(com.dalvitor.pyblock.R.string.manual_status_not_found)
                        // Each message is stored paired with false.
                        messageState.value = Pair(text, false)
                        // The waveform alternates off and on durations starting with a zero delay:
                        // three 30 ms pulses at amplitude 220 separated by 40 ms gaps, 170 ms in
                        // total. The repeat index -1 plays it once.
                        val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
                        val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
                        if (Haptics.enabled) {
                            val vibrator = Haptics.vibrator?.takeIf { v -> v.hasVibrator() }
                            if (vibrator != null) {
                                runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
                            }
                        }
                    }
                    // Start differs from Stop only in its message, invalid QR instead of not
                    // found; the vibration pattern is the same.
                    SimpleState.Start -> {
                        val text = app.getString(com.dalvitor.pyblock.R.string.auth_qr_invalid)
                        messageState.value = Pair(text, false)
                        val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
                        val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
                        if (Haptics.enabled) {
                            val vibrator = Haptics.vibrator?.takeIf { v -> v.hasVibrator() }
                            if (vibrator != null) {
                                runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
                            }
                        }
                    }
                }
}

/** The lookup job ActionCoroutine launches: [runResultFeedback] with its states. */
class ResultFeedbackCoroutine2(
    private val context: android.content.Context,
    private val queryState: androidx.compose.runtime.MutableState<Any?>,
    private val onDone: Function1<Any?, Unit>,
    private val loadingState: androidx.compose.runtime.MutableState<Any?>,
    private val resultState: androidx.compose.runtime.MutableState<Any?>,
    private val messageState: androidx.compose.runtime.MutableState<Any?>,
    completion: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * These generic casts are unchecked because of type erasure. A state holding the wrong value
     * type fails only when runResultFeedback reads or writes it, not here.
     */
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) =
        runResultFeedback(context, queryState as androidx.compose.runtime.MutableState<String>, onDone, loadingState as androidx.compose.runtime.MutableState<Boolean>, resultState as androidx.compose.runtime.MutableState<AddressPair?>, messageState as androidx.compose.runtime.MutableState<Pair<String, Boolean>?>)
}
