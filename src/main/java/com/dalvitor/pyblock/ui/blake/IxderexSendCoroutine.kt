/*
 * Resolves a target for the address in IXDEREX chain mode, then submits the send with the label,
 * minimum, current amount and fee. If no target is found, the fallback message is shown and
 * nothing is sent. A Started result stores its start id and plays a tick. Each Outcome plays the
 * error pattern and updates status, sending or the coin list; the third also reloads that list
 * through refreshSendState. A finally clears loading on every exit, including an exception that
 * propagates out of run.
 */
package com.dalvitor.pyblock.ui.blake

import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import app.ixderex.Outcome
import app.ixderex.Started
import app.utils.PyblockUtils
import app.vault.ChainMode
import kotlinx.coroutines.CoroutineScope

/**
 * [IxderexSendCoroutine] resolves the recipient and submits the ixderex, then updates the screen state.
 */
internal class IxderexSendCoroutine(
    private val viewModel: ScreenDependencies,
    private val address: String,
    private val label: String,
    private val minAmount: Long,
    private val feeAmount: Long,
    private val successMessage: String,
    private val errorMessage: String,
    private val failureMessage: String,
    private val fallbackMessage: String,
    private val statusState: MutableState<String>,
    private val amountState: MutableState<Long>,
    private val errorState: MutableState<String?>,
    private val sendingState: MutableState<Boolean>,
    private val progressState: MutableState<List<String>>,
    private val resultState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    /** As RetryAction launches it, with the screen's states (its last argument is the coroutine's completion, unused). */
    @Suppress("UNCHECKED_CAST")
    constructor(
        viewModel: ScreenDependencies, address: String, label: String, minAmount: Long, feeAmount: Long, successMessage: String,
        errorMessage: String, failureMessage: String, fallbackMessage: String, statusState: MutableState<*>,
        amountState: MutableState<*>, errorState: MutableState<*>, sendingState: MutableState<*>,
        progressState: MutableState<*>, resultState: MutableState<*>, loadingState: MutableState<*>, completion: Any?,
    ) : this(viewModel, address, label, minAmount, feeAmount, successMessage, errorMessage, failureMessage, fallbackMessage,
        statusState as MutableState<String>, amountState as MutableState<Long>, errorState as MutableState<String?>,
        sendingState as MutableState<Boolean>, progressState as MutableState<List<String>>, resultState as MutableState<String?>,
        loadingState as MutableState<Boolean>)

    /**
     * The scope is ignored; run holds all the work.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            val target = viewModel.network.acquire(address, ChainMode.IXDEREX)
            // The early return still passes through the finally, so loading is cleared here too.
            if (target == null) {
                statusState.value = fallbackMessage
                return
            }
            // amountState is read at send time, so the value in use is the one current when the
            // coroutine runs, not when it was built.
            when (val result = viewModel.dao.sendIxderex(target, label, minAmount, amountState.value, null, feeAmount)) {
                is Started -> {
                    // The start id is written into errorState, and sendingState is left unchanged
                    // on this path.
                    errorState.value = result.startId
                    vibrateTick()
                    return
                }
                // Sending ends and the coin list is emptied, but the status message is not
                // changed.
                Outcome.second -> {
                    vibrateErrorPattern()
                    sendingState.value = false
                    progressState.value = listOf()
                    return
                }
                // Sending ends, the success message is shown and the coin list is reloaded before
                // returning.
                Outcome.third -> {
                    vibrateErrorPattern()
                    sendingState.value = false
                    statusState.value = successMessage
                    refreshSendState(viewModel, progressState, resultState)
                    return
                }
                // Only the status changes, so sendingState keeps its current value.
                Outcome.first -> {
                    vibrateErrorPattern()
                    statusState.value = errorMessage
                    return
                }
                Outcome.fourth -> {
                    vibrateErrorPattern()
                    statusState.value = failureMessage
                    return
                }
            }
        } finally {
            // This runs on every return and on exceptions, so the loading flag cannot stay set
            // after run ends.
            loadingState.value = false
        }
    }
}

/**
 * Loads the coins the send screen lists again (the wallet's coins no IxdeRex session holds) into
 * [progressState]; [resultState] marks a load that failed.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun refreshSendState(viewModel: ScreenDependencies, progressState: MutableState<*>, resultState: MutableState<*>) {
    // The failure flag is reset first, so a failure left over from an earlier load is not shown.
    val failed = resultState as MutableState<Any?>
    failed.value = false
    // Only entries outside these held session ids are requested. A CancellationException is
    // rethrown so that cancellation goes on; any other error sets the failure flag and leaves the
    // list null.
    val held = viewModel.dao.sessionStore.getSessionIds() as Set<String>
    (progressState as MutableState<Any?>).value = runCatching { viewModel.dao.syncer.getFlaggedEntries(held) }
        .getOrElse { if (it is kotlinx.coroutines.CancellationException) throw it; failed.value = true; null }
}

// Short haptic tick, only when vibration is enabled and the device has a vibrator.
private fun vibrateTick() {
    if (PyblockUtils.vibrationEnabled) {
        val vibrator = PyblockUtils.vibrator?.takeIf { it.hasVibrator() }
        if (vibrator != null) {
            // 14 ms at amplitude 90 (already inside 1..255); vibrator errors are swallowed.
            runCatching { vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255))) }
        }
    }
}

// Repeated pulse pattern used on failures.
private fun vibrateErrorPattern() {
    // Three 30 ms pulses at amplitude 220 with 40 ms gaps between them, played once because the
    // repeat index is -1.
    val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
    val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
    if (PyblockUtils.vibrationEnabled) {
        val vibrator = PyblockUtils.vibrator?.takeIf { it.hasVibrator() }
        if (vibrator != null) {
            runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
        }
    }
}
