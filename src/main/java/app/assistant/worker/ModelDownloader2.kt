/*
 * Downloads the model named by a manifest into a given file on the IO dispatcher, then publishes
 * the outcome to ModelDownloadController.stateFlow. A finished download is renamed to the model
 * file and given a .verified marker holding its hash. If the rename fails, it is reported as
 * FailReason.NETWORK. Only when the state ends idle does it set up ScamGuard and call onResult.
 */
package app.assistant.worker

import android.content.Context
import app.assistant.AssistantModelFiles
import app.assistant.ScamGuard
import app.assistant.PhraseKind
import app.canary.ScreenLambda
import app.crypto.HashVerifier
import app.tor.TorManager
import app.tor.BlindedItem
import com.dalvitor.pyblock.data.assistant.AssistantModel.Manifest
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ModelDownloader2(
    private val verifyHash: Boolean,
    private val manifest: Manifest,
    private val file: File,
    private val context: Context,
    private val onResult: () -> Unit,
) {
    suspend fun run() {
        val httpClient = A4.y_2(
            A4.x().apply {
                b(30L, TimeUnit.SECONDS)
                f(60L, TimeUnit.SECONDS)
                h = true
                i = false
            },
        ).let { client ->
            if (verifyHash) TorManager.clientFor(client, BlindedItem.MEDIA) else client
        }
        val speedMeter = X3.u_2().apply { b = -1048576L }
        val controller = ModelDownloadController.stateFlow
        val downloadResult = withContext(
            Dispatchers.IO,
            downloadBlock(manifest.urls, file, manifest.size, httpClient, HashVerifier(5), manifest.sha256, ScreenLambda(12, speedMeter)),
        )
        controller.value = when (downloadResult) {
            DownloadResult.DONE ->
                if (file.renameTo(AssistantModelFiles.getModelFile(context, manifest))) {
                    // Marker file holding the hash of the verified model.
                    File(AssistantModelFiles.getAssistantDir(context), manifest.file + ".verified")
                        .writeText(manifest.sha256)
                    StatusSingletons.idle
                } else {
                    Failed(FailReason.NETWORK)
                }
            DownloadResult.BAD_HASH -> Failed(FailReason.BAD_HASH)
            DownloadResult.FAILED -> Failed(FailReason.NETWORK)
        }
        // Any failed state returns here, so onResult is never called for a failed download.
        if (controller.value != StatusSingletons.idle) return
        // Errors from ScamGuard setup are swallowed, so onResult still runs after a successful
        // download.
        runCatching {
            ScamGuard.initialize(context)
            ScamGuard.recordFeatures(*PhraseKind.entries.toTypedArray())
        }
        onResult()
    }
}
