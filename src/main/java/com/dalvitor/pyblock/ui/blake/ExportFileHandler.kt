/*
 * Finishes an export. A file is produced from the given name on the Default dispatcher, and then,
 * back on the caller's context, one of three outcomes follows. With no file, a failure is
 * reported. If the network monitor's check fails, the host service is stopped and a network-needed
 * message is shown. Otherwise the input fields are cleared, the file is stored, the exported
 * callback fires, and the share chooser opens. Each outcome ends with a haptic pattern.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import androidx.compose.material3.CoreUtils as Feedback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.vault.ServiceStopper
import java.io.File

internal suspend fun handleExport(
    context: Context,
    fileChecker: NetworkMonitor,
    hostContext: android.content.Context,
    fileStore: ExportCallbacks,
    fileName: String,
    loadingState: MutableState<Boolean>,
    messageState: MutableState<String>,
    successState: MutableState<Boolean>,
    nameState: MutableState<String>,
    pathState: MutableState<String>,
    fileState: MutableState<File?>,
) {
        // The export runs off the main thread; state and feedback stay on Main.
        val file = withContext(Dispatchers.Default) { fileStore.onUse.g(fileName) as File? }
        // The loading flag is cleared before branching, so every outcome ends loading.
        loadingState.value = false
        if (file == null) {
            messageState.value = context.getString(R.string.blake_export_failed)
            vibrateError()
        } else if (!fileChecker.isOnlyOnlineNetwork(null)) {
            // No usable network: stop the service and report the failure.
            ServiceStopper.stop(hostContext)
            successState.value = false
            messageState.value = context.getString(R.string.blake_export_needs_network)
            vibrateError()
        } else {
            // The name and path inputs are reset only on success, so failed attempts keep what the
            // user typed.
            nameState.value = ""
            pathState.value = ""
            fileState.value = file
            fileStore.onExported.a()
            vibrateSuccess()

            // Open the share chooser for the exported file.
            BlakeTextStyles.shareFile(context, file)
        }
}

// Triple-pulse haptic used for failures.
private fun vibrateError() {
    // Haptics are skipped when feedback is disabled or no vibrator exists. runCatching drops any
    // error thrown by vibrate.
    if (!Feedback.enabled) return
    val vibrator = Feedback.vibrator?.takeIf { it.hasVibrator() } ?: return
    runCatching {
        // Timings alternate between off and on, giving three 30 ms pulses at amplitude 220 with 40
        // ms gaps. A repeat index of -1 plays the pattern once.
        vibrator.vibrate(
            VibrationEffect.createWaveform(
                longArrayOf(0L, 30L, 40L, 30L, 40L, 30L),
                intArrayOf(0, 220, 0, 220, 0, 220),
                -1,
            )
        )
    }
}

// Short single tick used for success.
private fun vibrateSuccess() {
    if (!Feedback.enabled) return
    val vibrator = Feedback.vibrator?.takeIf { it.hasVibrator() } ?: return
    runCatching {
        // This is a 14 ms pulse. Amplitude 90 already lies within 1..255, so it stays 90.
        vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255)))
    }
}
