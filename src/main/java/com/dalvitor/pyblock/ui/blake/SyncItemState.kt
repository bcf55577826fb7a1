package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import app.dm.ChatViewModel
import app.dm.DmMessage
import kotlinx.coroutines.CoroutineScope

/** A DM message's translation job, named by LaunchAction3 kinds 1/2 and ProfileSyncCoroutine. */
class SyncItemState(
    private val context: Context,
    private val message: DmMessage,
    private val language: String?,
    private val viewModel: ChatViewModel,
    private val key: String,
    private val tableState: MutableState<*>,
    private val downloadState: MutableState<*>,
    private val errorState: MutableState<*>,
    completion: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launched: CoroutineScope) = run()

    suspend fun run() {
        // The files hold no body; only never-constructed kinds 1/2 of LaunchAction3 (and the unreached ProfileSyncCoroutine) name it.
    }
}
