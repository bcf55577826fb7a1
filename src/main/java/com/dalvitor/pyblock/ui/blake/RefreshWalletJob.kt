/*
 * Refreshes a wallet only when RequestGate.runIfReady allows it for the address, then enables
 * GeboRepository for the context and passes 2 to updateCounter on the state holder.
 * RefreshWalletJob carries these arguments into a suspend lambda.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import app.zaldanix.GeboRepository
import v0.Z_2

internal suspend fun refreshWalletJob(address: String, context: Context, stateHolder: Z_2) {
    if (RequestGate.runIfReady(address)) {
        GeboRepository.setEnabled(context, true)
        updateCounter(stateHolder, 2)
    }
}

/** The block app.actions' UiAction (case 16) launches: [refreshWalletJob] with its arguments. */
class RefreshWalletJob(
    private val address: String,
    private val context: Context,
    private val stateHolder: Z_2,
    completion: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = refreshWalletJob(address, context, stateHolder)
}
