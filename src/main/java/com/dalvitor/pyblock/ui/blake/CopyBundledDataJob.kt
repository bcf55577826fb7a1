/*
 * Suspend job that runs BlakeWalletSync.syncAll only when migrationOwner is false.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import kotlinx.coroutines.CoroutineScope

class CopyBundledDataJob(
    private val context: Context,
    private val migrationOwner: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!migrationOwner) {
            // runCatching drops any failure from the sync, so the job itself does not fail because
            // of it.
            runCatching { BlakeWalletSync.syncAll(context) }
        }
    }
}
