package app.assistant.worker

import app.canary.ScreenLambda
import app.crypto.HashVerifier
import java.io.File
import kotlinx.coroutines.CoroutineScope

/** The model download's coroutine body, ModelDownloader, as the block ModelDownloader2 runs on the IO dispatcher. */
@Suppress("UNCHECKED_CAST")
internal fun downloadBlock(
    urls: List<String>,
    file: File,
    size: Long,
    client: A4.y_2,
    verifier: HashVerifier,
    sha256: String,
    progress: ScreenLambda,
): suspend CoroutineScope.() -> DownloadResult =
    ModelDownloader(urls, file, size, client, verifier, sha256, progress, null) as suspend CoroutineScope.() -> DownloadResult
