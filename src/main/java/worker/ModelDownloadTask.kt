package worker

import android.content.Context
import app.assistant.worker.ModelDownloadController
import kotlinx.coroutines.CoroutineScope

/**
 * SettingsToggleAction kind 1 (only that never-constructed kind builds it): waits for the cancelled
 * download [job] and starts the assistant model's download; nothing says what [callback] is told.
 */
class ModelDownloadTask(
    private val job: i4.p0?,
    private val context: Context,
    private val callback: callbacks.DownloadCallback,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        job?.join()
        ModelDownloadController.prepareDownload(context)
    }
}
