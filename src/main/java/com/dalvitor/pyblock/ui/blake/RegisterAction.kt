package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import app.zaldanix.GeboException
import com.dalvitor.pyblock.data.blake.FeeNeedsConfirm
import com.dalvitor.pyblock.data.gebo.GeboWire
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pays a coin of exactly the pool's seat size to a fresh address of ours, so that it can join
 * without change. Kinds 0 and 2 send (busy raised, the last error cleared), kinds 1 and 3 answer
 * the fee question with yes (it is cleared, then the send runs again allowing the fee). The terms
 * panel (0, 1) runs [connectTermsJob], the join wizard (2, 3) [fetchTermsAndReport]; the txid goes
 * to [result], a fee question to [question], a failure's text to [error].
 */
@Suppress("UNCHECKED_CAST")
class RegisterAction(
    private val scope: CoroutineScope,
    busy: MutableState<*>,
    error: MutableState<*>,
    private val purpose: String,
    private val context: Context,
    private val errors: Map<*, *>,
    private val terms: GeboWire.Terms,
    private val result: MutableState<*>,
    question: MutableState<*>,
    private val kind: Int,
) : W3.a_2 {
    constructor(
        question: MutableState<*>, scope: CoroutineScope, busy: MutableState<*>, error: MutableState<*>,
        purpose: String, context: Context, errors: Map<*, *>, terms: GeboWire.Terms, result: MutableState<*>, kind: Int,
    ) : this(scope, busy, error, purpose, context, errors, terms, result, question, kind)

    private val busy = busy as MutableState<Boolean>
    private val error = error as MutableState<String?>
    private val question = question as MutableState<FeeNeedsConfirm?>

    override fun a(): Any? {
        val confirmed = kind == 1 || kind == 3
        if (confirmed) question.value = null
        BlakeTextKt.setLoading(busy, true)
        error.value = null
        scope.launch {
            if (kind < 2) {
                connectTermsJob(purpose, context, errors as Map<GeboException?, String?>, terms, confirmed,
                    result as MutableState<String?>, question, error, busy)
            } else {
                fetchTermsAndReport(purpose, context, errors as Map<GeboException, String>, terms, confirmed,
                    result as MutableState<String>, question, error as MutableState<String>, busy)
            }
        }
        return kotlin.Unit
    }
}
