package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeRecord
import kotlinx.coroutines.CoroutineScope

/**
 * The job app.actions.ActionRunner kind 10 launches with a record, a state and the state holding the record's id while
 * it runs. Only that never-constructed kind names it, and nothing says where the record is saved: it does nothing.
 */
class SaveRecordAndVibrate(
    private val record: BlakeRecord,
    private val state: MutableState<*>,
    private val savingId: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
