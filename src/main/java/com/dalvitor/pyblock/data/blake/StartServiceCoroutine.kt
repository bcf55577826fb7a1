/*
 * Makes one retry pass over the outbox's pending entries with the given context and discards any
 * exception.
 */
package com.dalvitor.pyblock.data.blake

import android.content.Context
import kotlinx.coroutines.CoroutineScope

private class StartServiceCoroutine(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        scope.runCatching { TxOutboxStore.retryPending(context) }
    }
}
