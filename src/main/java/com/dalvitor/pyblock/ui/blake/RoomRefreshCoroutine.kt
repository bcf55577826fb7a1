/*
 * Runs a refresh: the lounge tab only refreshes wallet state, while the room path syncs, waits for
 * readiness and then refreshes status, in that order.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeStatusUpdater
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.blake.WalletSyncStatus
import app.norravio.WalletManager

private suspend fun RoomRefreshCoroutine(
    isLoungeTab: Boolean,
    context: Context,
    isRefreshing: MutableState<Boolean>
) {
    // Stays true across every suspension below, and both exit paths reset it.
    isRefreshing.value = true
    if (isLoungeTab) {
        WalletManager.refreshWalletState()
        isRefreshing.value = false
        return
    }
    BlakeWalletSync.syncAll(context)
    WalletSyncStatus.awaitReady()
    BlakeStatusUpdater.refreshStatus()
    isRefreshing.value = false
}
