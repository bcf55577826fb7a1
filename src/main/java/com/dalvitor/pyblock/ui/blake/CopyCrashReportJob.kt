package com.dalvitor.pyblock.ui.blake

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import app.crash.MapEntry
import androidx.compose.material3.CoreUtils as Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the crash report on [Dispatchers.IO] and copies it to the system
 * clipboard.
 */
class CopyCrashReportJob(
    private val ctx         : Context,
    private val logger      : MutableState<MapEntry?>,
    private val copied      : MutableState<Boolean>,
    private val copyStatus  : MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    // StartupLauncher (variant 1) launches it as a coroutine block.
    @Suppress("UNCHECKED_CAST")
    constructor(ctx: Context, logger: MutableState<Any?>, copied: MutableState<Any?>, copyStatus: MutableState<Any?>,
                @Suppress("UNUSED_PARAMETER") completion: Any?) :
        this(ctx, logger as MutableState<MapEntry?>, copied as MutableState<Boolean>, copyStatus as MutableState<String>)

    override suspend fun invoke(scope: CoroutineScope) = run()

    /** Runs the read + clipboard copy. */
    suspend fun run() {
        val report = withContext(Dispatchers.IO) { (ContextCoroutine(ctx, null) as suspend CoroutineScope.() -> MapEntry?)(this) }
        logger.value = report
        // copied becomes true even when there is no report, and copyStatus tells the two cases
        // apart.
        copied.value = true

        if (report == null) {
            copyStatus.value = "none"
            return
        }

        // cm may be null and setPrimaryClip may throw. Either way the pulse and the "copied"
        // status still follow.
        val cm = ctx.getSystemService(ClipboardManager::class.java)
        runCatching {
            // Only the report's path goes on the clipboard, under this label.
            cm?.setPrimaryClip(
                ClipData.newPlainText("PyBLØCK crash report", report.path),
            )
        }

        val timings    = longArrayOf( 0, 12, 40, 22)
        val amplitudes = intArrayOf ( 0, 120,  0, 200)
        if (Haptics.enabled) {
            val vibrator = Haptics.vibrator?.takeIf { it.hasVibrator() }
            if (vibrator != null) {
                runCatching {
                    vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
                }
            }
        }
        // Set last, after the clip and the pulse.
        copyStatus.value = "copied"
    }
}
