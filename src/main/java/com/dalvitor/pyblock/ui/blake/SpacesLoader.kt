/*
 * Sends the non-empty space entries, with host and token, to CreateEntryTask on the IO dispatcher,
 * then turns the result into state updates and haptic feedback. A null result, WalletCreated and
 * five PinStep values each have their own branch, and any other result throws. Host, token and
 * entries are read before the suspend call, so edits made while it runs are not submitted.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import com.dalvitor.pyblock.R
import androidx.compose.material3.CoreUtils as Haptics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.canary.CreateEntryTask
import app.canary.CreateState as CreateResult
import app.canary.PinStep
import app.canary.WalletCreated
import state.ObservableValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

/** Submits the non-empty [spaces] with [host] and [token], then updates the form state
 *  and gives haptic feedback for the outcome. */
suspend fun SpacesLoader(
    context: Context,
    spaces: SnapshotStateList<String>,
    host: ObservableValue<String>,
    token: ObservableValue<String>,
    loading: ObservableValue<Boolean>,
    failed: ObservableValue<Boolean>,
    message: ObservableValue<String>,
    spaceName: ObservableValue<String>,
    synced: ObservableValue<Boolean>,
    done: ObservableValue<Boolean>
) {
    val baseUrl = host.value
    val authToken = token.value
    // Blank entries are dropped, e.g. ["a", "", "b"] becomes ["a", "b"].
    val spaceList = spaces.filter { it.isNotEmpty() }

    // The list is copied into an ArrayList and the task runs off the calling thread.
    val outcome: CreateResult? = withContext(
        Dispatchers.IO,
        CreateEntryTask(context, baseUrl, authToken, ArrayList(spaceList), null) as suspend CoroutineScope.() -> CreateResult?
    )
    // Loading is cleared before any branch runs, so it also ends up false when the else branch
    // throws.
    loading.value = false
    when {
        outcome == null -> {
            failed.value = false
            host.value = ""
            message.value = context.getString(R.string.spaces_loading_error)
            vibrateErrorPattern()
        }
        outcome is WalletCreated -> {
            token.value = ""
            spaceName.value = ""
            host.value = ""
            spaces.clear()
            // One empty entry is left in the list after clearing.
            spaces.add("")
            synced.value = false
            done.value = true
            // A single 14 ms pulse at amplitude 90, which is already inside 1..255.
            vibrate { VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255)) }
        }
        outcome == PinStep.third -> {
            message.value = context.getString(R.string.spaces_error_pin3)
            vibrateErrorPattern()
        }
        outcome == PinStep.fifth -> {
            message.value = context.getString(R.string.spaces_error_pin5)
            vibrateErrorPattern()
        }
        outcome == PinStep.second -> {
            message.value = context.getString(R.string.spaces_error_pin2)
            vibrateErrorPattern()
        }
        outcome == PinStep.fourth -> {
            message.value = context.getString(R.string.spaces_error_pin4)
            vibrateErrorPattern()
        }
        outcome == PinStep.first -> {
            message.value = context.getString(R.string.spaces_error_pin1)
            vibrateErrorPattern()
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/** Plays [effect] on the shared vibrator when haptics are enabled and a vibrator is present;
 *  failures are ignored. */
private inline fun vibrate(effect: () -> VibrationEffect) {
    // The function is inline, so the effect is only built after both checks pass.
    if (!Haptics.enabled) return
    val vibrator = Haptics.vibrator?.takeIf { it.hasVibrator() } ?: return
    // Any exception from vibrate is caught and dropped.
    runCatching { vibrator.vibrate(effect()) }
}

/** Triple-pulse waveform used for every error outcome. */
private inline fun vibrateErrorPattern() {
    // Timings alternate off and on: three 30 ms pulses with 40 ms gaps, 170 ms in total.
    val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
    val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
    // A repeat index of -1 plays the waveform once.
    vibrate { VibrationEffect.createWaveform(timings, amplitudes, -1) }
}
