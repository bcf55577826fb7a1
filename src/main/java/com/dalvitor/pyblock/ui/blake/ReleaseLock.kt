/*
 * Asks the perks service to release a key for the session's own pubkey and updates the screen's
 * states from the outcome.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.dm.ChatViewModel
import app.perks.PerksApi

class ReleaseLock(
    private val key: String,
    private val session: ChatViewModel,
    private val busyState: MutableState<Boolean>,
    private val errorState: MutableState<Any?>,
    private val messageState: MutableState<Pair<String, Color>?>,
    completion: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    // DraftActionTask (case 15) launches this as its coroutine block.
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val result = PerksApi.handleAction("release", key, session.ownPubkey)
        // Busy is cleared before branching, so the busy state ends on both success and failure.
        busyState.value = false
        if (result.ok) {
            // On success the session handle is dropped and any earlier error and message are
            // cleared.
            session.setHandle(null)
            errorState.value = null
            messageState.value = null
        } else {
            // On failure the service error is mapped to display text and paired with the theme's
            // cyan colour.
            messageState.value = PerksApi.errorMessage(result.error) to Color(BlakeTheme.colorCyan.toULong())
        }
    }

}
