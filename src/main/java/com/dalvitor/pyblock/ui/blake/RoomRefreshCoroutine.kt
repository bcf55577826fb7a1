/*
 * Runs a pull-to-refresh by raising a shared flag, refreshing data and lowering the flag again.
 * The class wraps the private function as a suspend lambda over a CoroutineScope, so it can be
 * launched as a job.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeStatusUpdater
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import app.norravio.WalletManager

private suspend fun RoomRefreshCoroutine(
    isLoungeTab: Boolean,
    context: Context,
    isRefreshing: MutableState<Boolean>
) {
    isRefreshing.value = true
    // On the lounge tab only the wallet is refreshed, then the flag is cleared early.
    if (isLoungeTab) {
        WalletManager.refreshWallet()
        isRefreshing.value = false
        return
    }
    BlakeWalletSync.syncAll(context)
    // Suspends until firstSyncDone holds true, so the status refresh waits for the first sync to
    // finish.
    BlakeWalletSync.firstSyncDone.first { it }
    BlakeStatusUpdater.refreshStatus()
    isRefreshing.value = false
}

/** The pull-to-refresh job MeshActionRunner launches: [RoomRefreshCoroutine] with its flag state. */
class RoomRefreshCoroutine(
    private val isLoungeTab: Boolean,
    private val context: Context,
    private val isRefreshing: MutableState<Any?>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) =
        RoomRefreshCoroutine(isLoungeTab, context, isRefreshing as MutableState<Boolean>)
}
