/*
 * Fetches and shows images in Compose: a process-wide size-bounded cache, a decoder that turns
 * image bytes into a BlakeBase result, and a WebContent box backed by a list of candidate URLs.
 * WebContent first reads the cache, then launches LoadImageJob and ImageFallbackJob as effects,
 * which receive its content, error, unavailable and index states. It shows the image, an
 * unavailable notice, a tap-to-retry prompt or a spinner, in that order of priority. ErrorGate
 * asks the user to confirm a gate's pending action, and advancePage steps a page index or flags
 * the last page.
 */
@file:JvmName("WebPages")

package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalvitor.pyblock.data.net.NetworkState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Half of an eighth of the heap (capped at 64 MiB, at least 4 MiB) plus a fixed 16 MiB.
val cache: ValueSizeCache = run {
    val maxMemory = Runtime.getRuntime().maxMemory() / 8
    val capped = maxMemory.coerceAtMost(64L * 1024 * 1024)
    // With a 256 MiB heap, an eighth is 32 MiB, which is under the cap and halves to 16 MiB; with
    // a 1 GiB heap, 128 MiB is capped to 64 and halves to 32.
    val bitmapSize = (capped / 2).coerceAtLeast(4L * 1024 * 1024).toInt()
    // The half is at most 32 MiB, so toInt cannot overflow, and the size passed is between 20 and
    // 48 MiB.
    ValueSizeCache(bitmapSize + 16 * 1024 * 1024, 8)
}

/**
 * Decodes image bytes in the isolated decode process (DecodeFallback over IsolatedDecodeService's
 * binder: a GIF's frames, any other image one frame at most [sizeHint] px on its longer side), then
 * turns the frames into bitmaps. A format the decoder won't take (its header-only answer) is
 * unavailable; anything else it refuses, or a service that can't be bound, is a failure.
 */
suspend fun decodeImage(bytes: ByteArray, sizeHint: Int): BlakeBase {
    // Bytes of no recognized type give BlakeVariant.second, the same result as a decoder failure,
    // and the decoder is never called.
    val type = app.media2.MediaDetector.detectImageType(bytes) ?: return BlakeVariant.second
    val frames = if (type == app.media2.ImageFormat.GIF) 1 else 0
    val decoded = withContext(Dispatchers.IO) { app.media.DecodeFallback(bytes, frames, sizeHint).invoke(this) }
    val stream = when (decoded) {
        is app.decode.DecodedFrames -> decoded.stream
        app.decode.DecodeResults.ContentMetadata -> return BlakeVariant.first
        else -> return BlakeVariant.second
    }
    // Each raw frame is copied into its own ARGB_8888 bitmap of the stream's width and height, so
    // every buffer must hold at least width*height*4 bytes.
    val bitmaps = stream.frames.map { pixels ->
        android.graphics.Bitmap.createBitmap(stream.width, stream.height, android.graphics.Bitmap.Config.ARGB_8888)
            .apply { copyPixelsFromBuffer(java.nio.ByteBuffer.wrap(pixels)) }
    }
    // Frame conversion runs on Default.
    val image = withContext(Dispatchers.Default, ConvertFramesJob(app.media2.O_2(bitmaps, stream.delays.toList())))
    // A null from frame conversion counts as a failure, not as unavailable.
    return if (image != null) ResultWrapper(image) else BlakeVariant.second
}

@Composable
fun WebContent(
    url: String,
    modifier: Modifier,
    imageUrls: List<String> = emptyList(),
    onImageClick: ((PixelBundle) -> Unit)? = null
) {
    // The page url is tried first, then each image url, and repeats are dropped; for example, url
    // A with images [A, B] gives [A, B].
    val candidates = remember(url, imageUrls) { (listOf(url) + imageUrls).distinct() }
    val imageIndex = remember(url) { mutableStateOf(0) }
    val index = imageIndex.value
    // An index outside candidates falls back to url itself.
    val activeUrl = if (index >= 0 && index < candidates.size) candidates[index] else url

    // Seeding from the cache lets an already-loaded activeUrl show at once without the spinner;
    // like error and unavailable, it starts over whenever activeUrl changes.
    val content = remember(activeUrl) {
        mutableStateOf(cache.store.get(activeUrl))
    }
    val error = remember(activeUrl) { mutableStateOf(false) }
    val unavailable = remember(activeUrl) { mutableStateOf(false) }
    val retryCount = remember(url) { mutableStateOf(0) }

    // Offline state is a key of the load effect, so a change in connectivity reruns the load; the
    // fallback effect ignores connectivity.
    val observed = NetworkState.isOffline.collectAsState().value
    val loadJob = remember(content, unavailable, activeUrl, error, imageIndex, candidates) {
        LoadImageJob(activeUrl, content, unavailable, error, candidates, imageIndex)
    }
    LaunchedEffect(activeUrl, observed, retryCount.value, loadJob)
    val fallbackJob = remember(content, error, unavailable, imageIndex, candidates) {
        ImageFallbackJob(content, error, unavailable, candidates, imageIndex)
    }
    LaunchedEffect(activeUrl, retryCount.value, fallbackJob)

    var boxModifier: Modifier = I4.d_2.l(modifier, 1f, BlakeTheme.outline, BlakeTheme.panelShape)
    if (onImageClick != null) {
        // A tap before an image has loaded does nothing.
        boxModifier = boxModifier.then(I4.d_2.p(Modifier) { content.value?.let(onImageClick) })
    }

    Box(modifier = boxModifier, contentAlignment = H0.b_2.C) {
        val image = content.value
        if (image != null) {
            PixelBundleView(image, true, Modifier.fillMaxSize())
        } else if (unavailable.value) {
            BlakeTextKt.Text(
                stringResource(2131755940),
                color = BlakeTheme.textPrimary,
                style = BlakeTheme.textStyle(9.0f, u1.z_2.C)
            )
        } else if (error.value) {
            // Tapping starts over from the first candidate.
            Column(
                modifier = I4.d_2.p(Modifier) {
                    error.value = false
                    // When the index is already 0, activeUrl stays the same, so only the
                    // retryCount bump changes the effect keys and restarts both jobs.
                    imageIndex.value = 0
                    retryCount.value = retryCount.value + 1
                }.padding(8.dp),
                verticalArrangement = b0.j_2.c,
                horizontalAlignment = H0.b_2.M
            ) {
                BlakeTextKt.Text(
                    stringResource(2131755939),
                    color = BlakeTheme.textPrimary,
                    style = BlakeTheme.textStyle(9.0f, u1.z_2.C)
                )
                BlakeTextKt.Text(
                    stringResource(2131758589),
                    color = BlakeTheme.accent,
                    style = BlakeTheme.textStyle(9.0f, u1.z_2.G)
                )
            }
        } else {
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                color = Color(BlakeTheme.accent.toULong()),
                strokeWidth = 2.dp
            )
        }
    }
}

@Composable
fun ErrorGate(gate: ChatTermsGate) {
    // Nothing is shown while no action is pending, and dismissing the dialog clears the action
    // without running it.
    val action = gate.pendingAction.value ?: return
    val context = androidx.compose.ui.platform.LocalContext.current
    TitledDialog(
        stringResource(2131755953),
        Color(BlakeTheme.accent.toULong()),
        { gate.pendingAction.value = null }
    ) {
        // The acceptance is recorded (UiAction kind 1) and the action cleared before it runs, so
        // any new pending action it sets stays.
        TextButton(onClick = UiAction(context, gate, action, 1)) {
            BlakeTextKt.Text(stringResource(android.R.string.ok), color = BlakeTheme.accent, style = BlakeTheme.textStyle(9.0f, u1.z_2.G))
        }
    }
}

fun advancePage(
    pages: List<String>,
    index: MutableState<Int>,
    loading: MutableState<Boolean>,
    error: MutableState<Boolean>,
    isNext: Boolean
) {
    // At the last page, a next request sets loading and any other request sets error; for example,
    // 3 pages at index 2 with isNext false sets error, and an empty list never moves the index.
    if (index.value < pages.lastIndex) index.value++
    else if (isNext) loading.value = true
    else error.value = true
}
