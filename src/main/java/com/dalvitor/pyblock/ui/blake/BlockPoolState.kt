package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import app.dm.ChatViewModel
import kotlinx.coroutines.CoroutineScope

/** The load job LaunchAction3 kind 3 launches behind its busy flag. */
class BlockPoolState(
    private val context: Context,
    private val busyState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val thirdState: MutableState<*>,
    private val payloadState: MutableState<*>,
    private val extraState: MutableState<*>,
    private val viewModel: ChatViewModel,
    private val ownerState: MutableState<*>,
    completion: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launched: CoroutineScope) {
        // The files hold no body; only never-constructed kind 3 of LaunchAction3 names it.
    }
}
