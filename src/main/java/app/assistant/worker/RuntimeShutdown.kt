/*
 * Tears down the assistant. After any given job finishes, it cancels a loaded native runtime and
 * runs that runtime's cache cleanup. It then deletes the whole assistant directory, resets the
 * download state to queued and calls onShutdown.
 */
package app.assistant.worker

import android.content.Context
import app.assistant.AssistantModelFiles
import app.assistant.AssistantModelManager
import app.assistant.CacheCleanupTask
import com.dalvitor.pyblock.data.assistant.NativeModelRuntime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job

internal class RuntimeShutdown(
    private val scope: Job?,
    private val context: Context,
    private val onShutdown: () -> Unit,
) {
    suspend fun run() {
        scope?.join()
        val appContext = AssistantModelManager.appContext
        val loadedRuntime = AssistantModelManager.loadedRuntime
        if (loadedRuntime != null) {
            (loadedRuntime as NativeModelRuntime).cancel()
            // Waits at most ten seconds for the cleanup on the executor. A timeout or failure is
            // ignored, and the directory deletion goes ahead.
            runCatching {
                AssistantModelManager.executor.submit(CacheCleanupTask(loadedRuntime)).get(10, TimeUnit.SECONDS)
            }
        }
        AssistantModelFiles.getAssistantDir(context).deleteRecursively()
        ModelDownloadController.stateFlow.value =
            StatusSingletons.queued
        onShutdown()
    }
}
