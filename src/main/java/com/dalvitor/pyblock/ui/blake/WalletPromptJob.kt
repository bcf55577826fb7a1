/*
 * Loads a wallet overview for the current list of vanity wallets, but only when RequestGate
 * reports the given name idle.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import com.dalvitor.pyblock.data.wallet.VanityWallet

class WalletPromptJob(
    private val name: String,
    private val context: Context,
    private val wallets: MutableState<List<VanityWallet>>,
) : suspend (CoroutineScope) -> Unit {
    /** The form ActionRunner (Java) launches: its state is v0.U_2; the trailing continuation is unused. */
    @Suppress("UNCHECKED_CAST")
    constructor(name: String, context: Context, wallets: MutableState<Any?>, completion: kotlin.coroutines.Continuation<*>?) :
        this(name, context, wallets as MutableState<List<VanityWallet>>)

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val id = RequestGate
        if (id.checkIdle(name)) {
            // The overview gets the list as it stands when the job runs, with SemanticsLambda(1)
            // cast to a String-to-Long function.
            loadOverview(context, wallets.value, SemanticsLambda(1) as (String) -> Long)
        }
    }
}
