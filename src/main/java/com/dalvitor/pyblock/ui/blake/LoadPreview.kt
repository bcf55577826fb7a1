/*
 * Fills an empty preview slot for a content id. The fetch runs on the IO dispatcher, and a
 * successful decode is both cached and shown. If decoding fails, or every fetch returns nothing,
 * the page index is advanced through `PyblockUtils.advancePage` instead.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.net.fetchPreviewBytes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.tor.TorManager

suspend fun loadPreview(
    cid: String,
    slot: MutableState<PreviewImage?>,
    cachedToken: MutableState<Boolean>,
    disabled: MutableState<Boolean>,
    list: List<Node>,
    index: MutableState<Int>,
) {
    // An existing image or a set `cachedToken` means there is nothing left to load.
    if (slot.value != null || cachedToken.value) return
    // Skip loading while Tor is enabled but not yet ready.
    if (TorManager.enabled && !TorManager.isReady()) return
    var bytes = withContext(Dispatchers.IO) { fetchPreviewBytes(cid) }
    var attempt = 0
    // This allows up to three fetches in all: the first at once, then one after 3 s and one after
    // a further 10 s, about 13 s of waiting at most.
    val delays = longArrayOf(3_000L, 10_000L)
    while (attempt < delays.size && bytes == null) {
        delay(delays[attempt])
        bytes = withContext(Dispatchers.IO) { fetchPreviewBytes(cid) }
        attempt++
    }
    // Images are decoded with a size value of 1600. Getting no bytes at all is handled the same
    // way as `BlakeVariant.second`.
    val result = bytes?.let { PyblockUtils.decodeImage(it, 1600) } ?: BlakeVariant.second
    when (result) {
        is ResultWrapper -> {
            PyblockUtils.previewCache.put(cid, result.payload)
            slot.value = result.payload
            disabled.value = false
        }
        // Only the `terminal` flag differs between these two branches.
        BlakeVariant.first -> PyblockUtils.advancePage(list, index, cachedToken, disabled, terminal = true)
        BlakeVariant.second -> PyblockUtils.advancePage(list, index, cachedToken, disabled, terminal = false)
    }
}
