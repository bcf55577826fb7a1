/*
 * Every 30 seconds until its scope is cancelled, asks the outbox store to retry pending entries.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private class RetryLoopCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(30_000L)
            // Skipped while no app context is set; errors are swallowed so the loop keeps running.
            TxOutboxStore.appContext?.let { ctx -> runCatching { TxOutboxStore.retryPending(ctx) } }
        }
    }
}
