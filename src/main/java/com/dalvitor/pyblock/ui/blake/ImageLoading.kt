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
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import app.media2.O_2
import com.dalvitor.pyblock.data.net.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/*
 * The image loading of the web and chat image views (WebPages.WebContent, DialogKt's chat images):
 * decoded images, their byte-sized cache, the view that draws (and animates) them, and the jobs
 * that fetch a page's image candidates in turn.
 */

/** A decoded image ready to draw: its frames and each frame's time in ms. */
class DecodedImage(@JvmField val frames: List<ImageBitmap>, @JvmField val delaysMs: List<Int>) {
    /** What the frames take in memory (4 bytes a pixel). */
    val byteCount: Int get() = frames.sumOf { it.width * it.height * 4 }
}

/** What decodeImage gives: the image, or why there is none. */
sealed interface ImageLoadResult

class LoadedImage(@JvmField val image: DecodedImage) : ImageLoadResult

enum class ImageFailure : ImageLoadResult { Failed, Unsupported }

/** Decoded images by URL, up to a byte budget; the least recently used go first. */
class ImageLruCache(maxBytes: Int) : LruCache<String, DecodedImage>(maxBytes) {
    override fun sizeOf(key: String, value: DecodedImage): Int = value.byteCount
}

/** The image cache of the web and chat image views (the second argument is unused). */
class ValueSizeCache(maxBytes: Int, @Suppress("UNUSED_PARAMETER") kind: Int) {
    @JvmField
    val store = ImageLruCache(maxBytes)
}

/** The decoded frames as drawable bitmaps; null when there are none (run on Default). */
class ConvertFramesJob(private val decoded: O_2) : suspend (CoroutineScope) -> DecodedImage? {
    override suspend fun invoke(scope: CoroutineScope): DecodedImage? =
        if (decoded.frames.isEmpty()) null else DecodedImage(decoded.frames.map { it.asImageBitmap() }, decoded.delaysMs)
}

/** Draws a decoded image fitted into the modifier's bounds; with animate, cycles its frames. */
@Composable
fun PixelBundleView(image: DecodedImage, animate: Boolean, modifier: Modifier) {
    var index by remember(image) { mutableStateOf(0) }
    if (animate && image.frames.size > 1) {
        LaunchedEffect(image) {
            while (true) {
                delay(image.delaysMs.getOrElse(index) { 100 }.coerceAtLeast(20).toLong())
                index = (index + 1) % image.frames.size
            }
        }
    }
    Image(image.frames[index.coerceIn(image.frames.indices)], contentDescription = null, modifier = modifier,
        contentScale = ContentScale.Fit)
}

/**
 * Fetches and decodes the active candidate unless it is already shown: the image goes to the
 * cache and the view; a format that can't be decoded marks it unavailable, anything else an error.
 */
class LoadImageJob(
    private val url: String,
    private val content: MutableState<DecodedImage?>,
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
            is LoadedImage -> {
                cache.store.put(url, result.image)
                content.value = result.image
            }
            ImageFailure.Unsupported -> unavailable.value = true
            ImageFailure.Failed -> error.value = true
        }
    }
}

/** When the active candidate fails (error or unavailable) and others remain, moves on to the next. */
class ImageFallbackJob(
    private val content: MutableState<DecodedImage?>,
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
