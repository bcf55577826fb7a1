/*
 * Runs BlakeWalletSync.syncAll once for the context, and runCatching keeps any failure from
 * reaching the launcher. StartupTaskJob wraps this as a suspend lambda holding that context.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import kotlinx.coroutines.CoroutineScope

internal suspend fun startupTaskJob(scope: CoroutineScope, context: Context) {
    runCatching {
        BlakeWalletSync.syncAll(context)
    }
}

/** StartupLoadCoroutine launches this: [startupTaskJob] with the captured context. */
class StartupTaskJob(private val context: Context, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = startupTaskJob(scope, context)
}
