package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.dm.ChatViewModel
import kotlinx.coroutines.CoroutineScope

/** The name-address claim job LaunchAction3 kind 6 launches once a name passes its checks: ClaimResultHandler. */
class BlakeViewModel(
    private val viewModel: ChatViewModel,
    private val key: String,
    private val nameState: MutableState<*>,
    private val busyState: MutableState<*>,
    private val payloadState: MutableState<*>,
    private val resultState: MutableState<*>,
    completion: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    /** Claims the name in [nameState] (ClaimResultHandler); [key] is the text shown once it is claimed. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(launched: CoroutineScope) = ClaimResultHandler(viewModel, key, nameState as MutableState<String>,
        busyState as MutableState<Boolean>, payloadState as MutableState<String>,
        resultState as MutableState<Pair<String, androidx.compose.ui.graphics.Color>>).invoke(launched)
}
