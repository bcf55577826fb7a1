package com.dalvitor.pyblock.data.chain

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Polls the restore scan for the given addresses until it reports completion,
 * reporting progress in the meantime. Returns null when the node is not running,
 * when the poll yields nothing or an unreadable or failed answer, or once the
 * timeout has passed.
 */
internal suspend fun restoreWaitLoop(
    addrs: List<String>,
    timeoutMillis: Long,
    onProgress: (Float) -> Unit,
): NeutrinoService.RestoreAnswer? = coroutineScope {
    // This is checked before the progress reporter is launched, so nothing starts while the node
    // is down.
    if (!NeutrinoManager.isRunning()) return@coroutineScope null
    val joined = addrs.joinToString(",")
    val job =
        launch {
            while (NeutrinoManager.isRunning()) {
                delay(200L)
                // A null fraction skips only this report, and reporting resumes after the next 200
                // ms delay.
                val fraction = NeutrinoManager.rescanProgress() ?: continue
                withContext(Dispatchers.Main) { onProgress(fraction) }
            }
        }
    try {
        val start = System.currentTimeMillis()
        while (System.currentTimeMillis() - start < timeoutMillis) {
            val raw = withContext(Dispatchers.IO) { NeutrinoManager.pollRestore(joined) }
                ?: return@coroutineScope null
            // An answer that fails to decode ends the wait like a missing one.
            val answer = runCatching {
                NeutrinoManager.json.decodeFromString(NeutrinoService.RestoreAnswer.serializer(), raw)
            }.getOrNull() ?: return@coroutineScope null
            if (!answer.ok) {
                Log.w("Neutrino", "restore: ${answer.error}")
                return@coroutineScope null
            }
            // Completion reports 1.0 before returning, even if the last reported fraction was
            // lower.
            if (answer.complete) {
                onProgress(1.0f)
                return@coroutineScope answer
            }
        }
        null
    } finally {
        // coroutineScope waits for its children, so without this cancel the progress loop would
        // hold every return open while the node keeps running.
        job.cancel()
    }
}
