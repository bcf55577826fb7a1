/*
 * Encodes the message bytes to a string, asks the chat view model for a profile preview with
 * 6000L, and publishes the result.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.dm.ChatOps
import app.dm.ChatViewModel
import app.dm.ProfilePreview

suspend fun sendEncodedRequest(
    viewModel: ChatViewModel,
    message: ByteArray,
    previewState: MutableState<ProfilePreview?>,
    loadingState: MutableState<Boolean>,
) {
    // Any throwable from encoding or fetching, cancellation included, becomes a null preview, so
    // the loading flag is always cleared.
    val response = runCatching {
        val value = ChatOps.encodeToString(message)
        viewModel.fetchPreview(value, 6000L)
    }.getOrNull()

    previewState.value = response
    loadingState.value = false
}
