package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * SwitchTask kind 16's step of a video download: records the [bytes] received so far in
 * [progress]; [status] is the download's state, left as it is.
 */
class DownloadingRetryCoroutine(
    private val bytes: Long,
    private val status: MutableState<Any?>,
    private val progress: v0.a0_2,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        progress.i(bytes)
    }
}
