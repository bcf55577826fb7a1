@file:Suppress("UNCHECKED_CAST")
package com.dalvitor.pyblock.ui.blake

import android.util.LruCache
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import app.media2.O_2
import com.dalvitor.pyblock.data.net.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/*
 * The image loading of the web and chat image views (WebPages.WebContent, DialogKt's chat images):
 * the byte-sized cache of decoded images (PixelBundle: a still, or with its frames as overlays),
 * the view that draws (and animates) them, and the jobs that fetch a page's image candidates in
 * turn. decodeImage's result is a BlakeBase: ResultWrapper (the image), BlakeVariant.first (a
 * format that can't be decoded) or BlakeVariant.second (failed).
 */

/** Decoded images by URL, up to a byte budget; the least recently used go first. */
class ImageLruCache(maxBytes: Int) : LruCache<String, PixelBundle>(maxBytes) {
    override fun sizeOf(key: String, value: PixelBundle): Int = value.byteCount
}

/** The image cache of the web and chat image views (the second argument is unused). */
class ValueSizeCache(maxBytes: Int, @Suppress("UNUSED_PARAMETER") kind: Int) {
    @JvmField
    val store = ImageLruCache(maxBytes)
}

/** The decoded frames as a PixelBundle (the first as its still, several as overlays); null when there are none (run on Default). */
class ConvertFramesJob(private val decoded: O_2) : suspend (CoroutineScope) -> PixelBundle? {
    override suspend fun invoke(scope: CoroutineScope): PixelBundle? {
        if (decoded.frames.isEmpty()) return null
        val frames = decoded.frames.map { O0.g_2(it) }
        return PixelBundle(frames.first(), if (frames.size > 1) frames else null, null)
    }
}

/** Draws a decoded image fitted into the modifier's bounds; with animate, cycles its frames (100 ms each). */
@Composable
fun PixelBundleView(image: PixelBundle, animate: Boolean, modifier: Modifier) {
    val frames = (image.overlays as List<ImageBitmap>?)?.takeIf { it.isNotEmpty() } ?: listOfNotNull<ImageBitmap>(image.thumbnail)
    if (frames.isEmpty()) return
    var index by remember(image) { mutableStateOf(0) }
    if (animate && frames.size > 1) {
        LaunchedEffect(image) {
            while (true) {
                delay(100)
                index = (index + 1) % frames.size
            }
        }
    }
    Image(frames[index.coerceIn(frames.indices)], contentDescription = null, modifier = modifier,
        contentScale = ContentScale.Fit)
}

/**
 * Fetches and decodes the active candidate unless it is already shown: the image goes to the
 * cache and the view; a format that can't be decoded marks it unavailable, anything else an error.
 */
class LoadImageJob(
    private val url: String,
    private val content: MutableState<PixelBundle?>,
    private val unavailable: MutableState<Boolean>,
    private val error: MutableState<Boolean>,
    @Suppress("unused") private val candidates: List<String>,
    @Suppress("unused") private val imageIndex: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (content.value != null) return
        val bytes = withContext(Dispatchers.IO) { ApiClient.fetchBytes(8 * 1024 * 1024, url) }
        if (bytes == null) {
            error.value = true
            return
        }
        when (val result = decodeImage(bytes, 1600)) {
            is ResultWrapper -> {
                cache.store.put(url, result.payload)
                content.value = result.payload
            }
            BlakeVariant.first -> unavailable.value = true
            else -> error.value = true
        }
    }
}

/** When the active candidate fails (error or unavailable) and others remain, moves on to the next. */
class ImageFallbackJob(
    private val content: MutableState<PixelBundle?>,
    private val error: MutableState<Boolean>,
    private val unavailable: MutableState<Boolean>,
    private val candidates: List<String>,
    private val imageIndex: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { error.value || unavailable.value }.collect { failed ->
            if (failed && content.value == null && imageIndex.value < candidates.lastIndex) {
                error.value = false
                unavailable.value = false
                imageIndex.value = imageIndex.value + 1
            }
        }
    }
}
