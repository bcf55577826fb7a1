/*
 * Waits two seconds, then rewrites the chat UI state in a single atomic update.
 */
package app.dm

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/** Turns the earlier-messages loading indicator on after two seconds. */
internal suspend fun ChatViewModel.ResetStatusJob() {
    // The delay is cancellable, so cancelling the job within two seconds leaves the state
    // unchanged.
    delay(2000)
    // update retries the lambda if another writer changes the state first, so the copy must have
    // no side effects.
    stateFlow.update {
        NostrUiState.copy(it as NostrUiState,
            null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, true, false, false, null, null, null, false, (1 shl 29).inv(), 15,
        )
    }
}
