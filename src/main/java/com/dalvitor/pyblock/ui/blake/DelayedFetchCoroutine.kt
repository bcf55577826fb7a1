/*
 * Waits half a second, then runs a scam check on the given address and stores the result in the
 * shared state.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import assistant.ScamCheckRequest
import assistant.ScamCheckResult
import app.assistant.ScamGuard

internal suspend fun DelayedFetchCoroutine(address: String, noteState: MutableState<ScamCheckResult?>) {
    kotlinx.coroutines.delay(500)
    val sanitized = ScamGuard.check(
        ScamCheckRequest(address)
    )
    noteState.value = sanitized
}
