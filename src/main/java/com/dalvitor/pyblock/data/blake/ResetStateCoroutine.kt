/*
 * Runs BlakeWalletSync.syncAll with the held context when invoked as a coroutine body.
 */
package com.dalvitor.pyblock.data.blake

import android.content.Context
import kotlinx.coroutines.CoroutineScope

private class ResetStateCoroutine(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Any exception thrown is caught and discarded.
        scope.runCatching {
            BlakeWalletSync.syncAll(context)
        }
    }
}
