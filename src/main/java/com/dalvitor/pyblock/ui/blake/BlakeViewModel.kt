package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.dm.ChatViewModel
import kotlinx.coroutines.CoroutineScope

/** The name-address claim job LaunchAction3 kind 6 launches once a name passes its checks. */
class BlakeViewModel(
    private val viewModel: ChatViewModel,
    private val key: String,
    private val nameState: MutableState<*>,
    private val busyState: MutableState<*>,
    private val payloadState: MutableState<*>,
    private val resultState: MutableState<*>,
    completion: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launched: CoroutineScope) {
        // The files hold no body; only never-constructed kind 6 of LaunchAction3 names it.
    }
}
