/*
 * Loads the overview for the current wallets list only when ChainNode.checkIdle(name) returns
 * true. The list is read once, at invocation time.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class WalletPromptJob(
    private val name: String,
    private val context: Context,
    private val wallets: MutableState<List<TransactionEntity?>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val id = ChainNode
        if (id.checkIdle(name)) {
            loadOverview(context, wallets.value, SemanticsLambda(1))
        }
    }
}
