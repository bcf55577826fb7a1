package com.dalvitor.pyblock.ui.blake

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.dm.MediaCrypto
import app.media2.VideoRef
import com.dalvitor.pyblock.data.net.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * VerificationResultHandler's fetch of a shared video: downloads the encrypted file at [video]'s
 * address (at most its announced size), reporting the bytes received to [onProgress], then runs
 * [onDownloaded] and opens it with the link's key, nonce and digest. RawBytes holds the video; a
 * file that fails the digest or the decryption is refused (OptionKind.DefaultInstance); a failed
 * download is OptionKind.AltInstance.
 */
suspend fun verifyVideo(video: VideoRef, onProgress: app.dm.SwitchTask, onDownloaded: ActionTask): SafetyStateBase {
    val sealed = withContext(Dispatchers.IO) {
        ApiClient.fetchBytes(video.sizeBytes, video.id, 0) { onProgress.g(it) }
    } ?: return OptionKind.AltInstance
    onDownloaded.invoke()
    val plain = withContext(Dispatchers.Default) {
        MediaCrypto.decryptMedia(sealed, video.digest, video.nonce, video.scope, MediaCrypto.AAD_VIDEO)
    } ?: return OptionKind.DefaultInstance
    return RawBytes(plain)
}

/** C2.P0_2 kind 26, MediaPlayerContent's seek strip: a dim line, bright up to [position] of [duration]. */
fun drawSeekStrip(scope: DrawScope, position: Long, duration: Long) {
    val fraction = if (duration > 0) (position.toFloat() / duration).coerceIn(0f, 1f) else 0f
    val y = scope.size.height / 2
    val width = 3f * scope.density
    scope.drawLine(Color.White.copy(alpha = 0.3f), Offset(0f, y), Offset(scope.size.width, y), width, StrokeCap.Round)
    scope.drawLine(Color.White, Offset(0f, y), Offset(scope.size.width * fraction, y), width, StrokeCap.Round)
}
