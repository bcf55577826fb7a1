/*
 * Holds a source, repository and two Compose states. Invoking it passes source and repository to
 * runTask, stores the result in quoteState, clears busyState, and then calls next(false). The
 * secondary constructor accepts a continuation and discards it.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.norravio.PeerAddress
import app.vault.AddressRecord

class LoadQuoteCoroutine(
    val next: (Boolean) -> Unit,
    val source: PeerAddress,
    val repository: AddressRecord,
    val quoteState: MutableState<String?>,
    val busyState: MutableState<Boolean>
) {
    /** The form TimelineEffect (Java) builds: the trailing continuation is unused. */
    constructor(
        next: (Boolean) -> Unit, source: PeerAddress, repository: AddressRecord,
        quoteState: MutableState<String?>, busyState: MutableState<Boolean>, completion: kotlin.coroutines.Continuation<*>?,
    ) : this(next, source, repository, quoteState, busyState)

    suspend operator fun invoke() {
        val result = runTask(source, repository)
        quoteState.value = result
        busyState.value = false
        // next runs only after both states are updated, so it sees the loaded quote.
        next(false)
    }
}
