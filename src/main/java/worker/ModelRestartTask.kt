package worker

import android.content.Context
import app.assistant.worker.ModelDownloadController
import kotlinx.coroutines.CoroutineScope

/**
 * SettingsToggleAction kind 0 (the assistant model's direct-download switch): after it cancelled the
 * running download [job], waits for it to end and starts the download again under the new setting.
 */
class ModelRestartTask(
    private val job: i4.p0?,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        job?.join()
        ModelDownloadController.prepareDownload(context)
    }
}
