/*
 * Encodes a byte message to a string, asks the chat view model for a profile preview with 6000L as
 * the second argument, and publishes the result. SendEncodedRequest casts its untyped states and
 * forwards them to sendEncodedRequest.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.dm.ChatOps
import app.dm.ChatViewModel
import app.dm.ProfilePreview
import kotlinx.coroutines.CoroutineScope

suspend fun sendEncodedRequest(
    viewModel: ChatViewModel,
    message: ByteArray,
    previewState: MutableState<ProfilePreview?>,
    loadingState: MutableState<Boolean>,
) {
    // runCatching turns any failure in encoding or fetching into a null preview. That null
    // replaces any earlier preview, and loadingState is still cleared afterwards.
    val response = runCatching {
        val value = ChatOps.encodeToString(message)
        viewModel.fetchPreview(value, 6000L)
    }.getOrNull()

    previewState.value = response
    loadingState.value = false
}

/** [sendEncodedRequest] for its Java launcher (ActionTask2), which hands the states as state.StateHolder. */
class SendEncodedRequest(
    private val viewModel: ChatViewModel,
    private val message: ByteArray,
    private val previewState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = sendEncodedRequest(
        viewModel, message, previewState as MutableState<ProfilePreview?>, loadingState as MutableState<Boolean>)
}
