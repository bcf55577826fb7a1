package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.net.Uri
import android.os.VibrationEffect
import app.utils.PyblockUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [LoadUriCoroutine] reads the given uri off the main thread and hands the result to the page.
 */
internal class LoadUriCoroutine(
    private val viewModel: SelectionHolder,
    private val callback: (String) -> Unit,
    private val context: Context,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    /** TaskLambda (kind 7) launches it as a coroutine block. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // The uri is read on Dispatchers.IO.
        val status = withContext(Dispatchers.IO) {
            FetchUriCoroutine(context, uri)
        }
        // Busy is cleared before branching, so it ends on either result.
        viewModel.isBusy.value = false
        when (status) {
            is SourceHolder -> viewModel.setSelectedItem(status.payload)
            is AddressValue -> {
                // AddressValue is handled as a failure: error buzz, then its value goes to the
                // callback.
                vibrateErrorPattern()
                callback(status.value)
            }
        }
    }
}

// Repeated pulse pattern used on failures.
private fun vibrateErrorPattern() {
    val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
    val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
    if (PyblockUtils.vibrationEnabled) {
        val vibrator = PyblockUtils.vibrator?.takeIf { it.hasVibrator() }
        if (vibrator != null) {
            runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
        }
    }
}
