/*
 * Calls ScamGuard.initialize with the given context only when the observed task status is idle or
 * queued.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import app.assistant.ScamGuard
import kotlinx.coroutines.CoroutineScope
import app.assistant.worker.StatusSingletons as TaskPhase
import app.assistant.worker.DownloadStatus as TaskStatus

/** Initialises [ScamGuard] while the status is idle or queued. */
class StatusCheckJob(
    private val context: Context,
    private val statusState: MutableState<TaskStatus?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null status or any other phase leaves ScamGuard untouched.
        if (statusState.value == TaskPhase.idle || statusState.value == TaskPhase.queued) {
            ScamGuard.initialize(context)
        }
    }
}
