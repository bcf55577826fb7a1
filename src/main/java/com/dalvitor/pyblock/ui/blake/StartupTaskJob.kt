/*
 * Syncs all wallets through BlakeWalletSync; runCatching swallows any failure, so no exception
 * reaches the caller.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import kotlinx.coroutines.CoroutineScope

internal suspend fun startupTaskJob(scope: CoroutineScope, context: Context?) {
    runCatching {
        BlakeWalletSync.syncAll(context)
    }
}
