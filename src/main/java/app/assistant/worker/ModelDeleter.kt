/*
 * Waits for an optional earlier job, deletes the partial model download named by the loaded
 * manifest, then resets the shared download state to queued.
 */
package app.assistant.worker

import android.content.Context
import app.assistant.AssistantModelFiles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class ModelDeleter(
    private val scope: Job?,
    private val context: Context,
    completion: Any? = null,  // ModelDownloadController launches it as a suspend block
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launched: CoroutineScope) = run()

    suspend fun run() {
        // A null job skips the wait, and queued is set even when no manifest loads.
        scope?.join()
        AssistantModelFiles.loadManifest(context)?.let { manifest ->
            AssistantModelFiles.getPartFile(context, manifest).delete()
        }
        ModelDownloadController.stateFlow.value =
            StatusSingletons.queued
    }
}
