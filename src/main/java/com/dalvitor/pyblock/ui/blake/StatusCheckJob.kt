/*
 * Coroutine job that reads the status state once per call and sets up ScamGuard only in early
 * phases.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import app.assistant.ScamGuard
import kotlinx.coroutines.CoroutineScope
import tasks.TaskPhase
import tasks.TaskStatus

/** Initialises [ScamGuard] while the status is idle or queued. */
class StatusCheckJob(
    private val context: Context,
    private val statusState: MutableState<TaskStatus?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null status matches neither phase, so nothing runs.
        if (statusState.value == TaskPhase.IDLE || statusState.value == TaskPhase.QUEUED) {
            ScamGuard.initialize(context)
        }
    }
}
