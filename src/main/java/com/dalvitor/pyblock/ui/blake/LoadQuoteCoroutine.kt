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
    suspend operator fun invoke() {
        // The result is stored and busy cleared before next(false) runs.
        val result = runTask(source, repository)
        quoteState.value = result
        busyState.value = false
        next(false)
    }
}
