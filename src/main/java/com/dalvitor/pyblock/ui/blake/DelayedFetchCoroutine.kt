/*
 * Waits 500 ms, runs a SendNoteRequest for the address through ScamGuard.sanitizeNote, and stores
 * the result in noteState.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.assistant.SendNote
import app.assistant.SendNoteRequest
import app.assistant.ScamGuard

internal suspend fun DelayedFetchCoroutine(address: String, noteState: MutableState<SendNote?>) {
    kotlinx.coroutines.delay(500)
    val sanitized = ScamGuard.sanitizeNote(
        SendNoteRequest(address)
    )
    noteState.value = sanitized
}
