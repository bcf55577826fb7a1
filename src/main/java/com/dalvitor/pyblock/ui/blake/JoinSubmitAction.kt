package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.Coin
import com.dalvitor.pyblock.data.gebo.GeboWire
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The terms panel's Join (TermsPanelContent): busy is raised and the last error cleared, then
 * [AgreeTermsAction] joins the round with the coin in [scope]; [label] is the error text with its
 * "%s", [errors] the texts of known failures.
 */
class JoinSubmitAction(
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val purpose: String,
    private val context: Context,
    private val terms: GeboWire.Terms,
    private val coin: Coin,
    private val onJoined: () -> Unit,
    private val label: String,
    private val errors: Map<Throwable, String>,
    private val secret: MutableState<String>,
) : W3.a_2 {
    override fun a(): Any? {
        BlakeTextKt.setLoading(busy, true)
        error.value = null
        @Suppress("UNCHECKED_CAST")
        scope.launch {
            AgreeTermsAction(purpose, context, terms, coin, onJoined, label, errors, busy, secret, error as MutableState<String>)
        }
        return kotlin.Unit
    }
}
