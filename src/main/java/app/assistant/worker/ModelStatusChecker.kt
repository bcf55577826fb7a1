/*
 * Waits for a job, then sets the shared download state from disk. A non-empty part file gives
 * Paused with its length and the manifest size; otherwise the state is queued.
 */
package app.assistant.worker

import android.content.Context
import app.assistant.AssistantModelFiles
import kotlinx.coroutines.Job

internal class ModelStatusChecker(
    private val scope: Job,
    private val context: Context,
    completion: Any? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch MeshTask starts on ModelDownloadController.scope: [run]. */
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        scope.join()
        // Without a manifest the state is left unchanged.
        val manifest = AssistantModelFiles.loadManifest(context) ?: return
        val partFile = AssistantModelFiles.getPartFile(context, manifest)
        val status = if (partFile.isFile && partFile.length() > 0L) {
            Paused(partFile.length(), manifest.size)
        } else {
            StatusSingletons.queued
        }
        ModelDownloadController.stateFlow.value = status
    }
}
