/*
 * Waits for the given job to finish, then has ModelDownloadController prepare the download.
 */
package app.assistant.worker

import android.content.Context
import kotlinx.coroutines.Job

internal class ModelCacheCleaner(
    private val scope: Job,
    private val context: Context,
) {
    suspend fun run() {
        scope.join()
        ModelDownloadController.prepareDownload(context)
    }
}
