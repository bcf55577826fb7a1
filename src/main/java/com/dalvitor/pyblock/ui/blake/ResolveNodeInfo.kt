/*
 * Connects to a node by address and reflects the result in Compose states, with a vibration
 * pattern that tells failure from success. A failure puts its message in infoState and sets the
 * status to "failed". Success fills the alias and the supported-method list and sets the status to
 * "done". WorkingStateJob adapts this to a coroutine block and casts its untyped states.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import androidx.compose.material3.CoreUtils as CorePrefs
import app.norravio.FailedResult
import app.norravio.LzText
import app.norravio.NodeInfoResult
import app.norravio.WalletManager
import com.dalvitor.pyblock.R

suspend fun resolveNodeInfo(
    context: android.content.Context,
    address: String,
    aliasState: MutableState<String>,
    peersState: MutableState<List<String>>,
    statusState: MutableState<String>,
    infoState: MutableState<LzText>,
) {
    val result = WalletManager.connectWithUri(context, address)
    // A result of neither type leaves every state unchanged.
    when (result) {
        is FailedResult -> {
            vibrate(doublePulse = true)
            infoState.value = result.message
            statusState.value = "failed"
        }
        is NodeInfoResult -> {
            vibrate(doublePulse = false)
            val info = result.info
            // A null info and an empty alias both produce the default alias string.
            aliasState.value = info?.alias.orEmpty().ifEmpty { context.getString(R.string.norravioDefaultAlias) }
            peersState.value = WalletManager.supportedMethods().toList()
            statusState.value = "done"
        }
    }
}

/**
 * Plays nothing when haptics are off, no vibrator is available, or the device has no vibrator.
 */
private fun vibrate(doublePulse: Boolean) {
    if (!CorePrefs.hapticsEnabled) return
    val vibrator = CorePrefs.vibrator ?: return
    if (!vibrator.hasVibrator()) return
    // Segments alternate off and on. Failure gives three 30 ms pulses at amplitude 220 with 40 ms
    // gaps. Success gives a 12 ms pulse at 120, a 40 ms gap, then a 22 ms pulse at 200. A repeat
    // index of -1 plays the pattern once.
    val timings = if (doublePulse) longArrayOf(0, 30, 40, 30, 40, 30) else longArrayOf(0, 12, 40, 22)
    val amp = if (doublePulse) intArrayOf(0, 220, 0, 220, 0, 220) else intArrayOf(0, 120, 0, 200)
    // Any exception from vibrating is swallowed, so a haptic problem cannot interrupt the state
    // updates.
    runCatching {
        vibrator.vibrate(VibrationEffect.createWaveform(timings, amp, -1))
    }
}

/** WorkingStateAction launches this after setting the status to "working": [resolveNodeInfo] on its states, in order. */
class WorkingStateJob(
    completion: Any?,
    private val context: android.content.Context,
    private val address: String,
    private val aliasState: MutableState<Any?>,
    private val peersState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    private val infoState: MutableState<Any?>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = resolveNodeInfo(
        context, address, aliasState as MutableState<String>, peersState as MutableState<List<String>>,
        statusState as MutableState<String>, infoState as MutableState<LzText>,
    )
}
