/*
 * Waits 1.5 s, then sets the shared value to null only if it still equals this session's display
 * text.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** After 1.5 s, clears the shown value if it still belongs to [session]. */
class ClearAfterDelayJob(
    private val session: BlakeRecord,
    private val valueState: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1500)
        // A value written by anything else during the delay no longer matches, so it is kept.
        if (valueState.value == session.displayText()) {
            valueState.value = null
        }
    }
}
