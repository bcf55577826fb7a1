/*
 * Loads an image for a reference into Compose state. The bytes are fetched on the IO dispatcher
 * and hashed off the main thread. A successful decode is cached under the reference's sha and
 * published to the bitmap state, and other outcomes set a flag.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.dm.ImageRef
import com.dalvitor.pyblock.data.net.ApiClient
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fetches the image bytes, decodes them at 1600 and caches the decoded image by [ImageRef.sha]. */
class FetchAndCacheJob(
    private val request: ImageRef,
    private val bitmapState: MutableState<PixelBundle?>,
    private val loadingState: MutableState<Boolean>,
    private val failedShaState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val none = BlakeVariant.second
        // Does nothing when an image is already shown or the loading flag is set.
        if (bitmapState.value != null || loadingState.value) {
            return
        }
        // Passes 8 * 1024 * 1024 (8 MiB) as the first argument; a null result flows through as a
        // failure.
        val fetched = withContext(Dispatchers.IO) { ApiClient.fetchBytes(8 * 1024 * 1024, request.url) }
        val bytes = if (fetched == null) null else withContext(Dispatchers.Default) {
            // Only keep bytes whose SHA-256 matches the reference.
            val digest = MessageDigest.getInstance("SHA-256").digest(fetched)
            // Each byte becomes two lowercase hex digits, and the match ignores case, so an
            // uppercase sha also passes.
            val hex = digest.joinToString("") { "%02x".format(it) }
            if (hex.equals(request.sha, ignoreCase = true)) fetched else null
        }
        val result = if (bytes == null) none else decodeImage(bytes, 1600)
        when (result) {
            is ResultWrapper -> {
                val bitmap = result.payload
                cache.store.put(request.sha, bitmap)
                bitmapState.value = bitmap
            }
            BlakeVariant.first -> loadingState.value = true
            // A null fetch or a hash mismatch reaches this branch, because both give
            // BlakeVariant.second.
            BlakeVariant.second -> failedShaState.value = true
        }
    }
}
