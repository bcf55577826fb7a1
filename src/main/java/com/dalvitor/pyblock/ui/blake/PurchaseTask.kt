/*
 * Requests an invoice for a membership plan on the IO dispatcher and writes the outcome into
 * caller-owned states. PurchaseTask wraps purchaseTask as a suspend function of a CoroutineScope
 * and casts its star-projected states to their concrete types. On success, the response, invoice
 * and purchase id are stored and pending and paid are reset. On failure, only the error text is
 * set, and loading is cleared on every path.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.model.PurchaseResponse
import com.dalvitor.pyblock.data.net.MembershipPlan
import com.dalvitor.pyblock.data.net.ProRepo as MeshApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Creates a plan invoice; a "no_price" error gets its own message instead of the generic one. */
private suspend fun purchaseTask(
    plan: MembershipPlan,
    ctx: Context,
    purchase: MutableState<PurchaseResponse?>,
    pr: MutableState<String?>,
    purchaseId: MutableState<String?>,
    pending: MutableState<Boolean>,
    paid: MutableState<Boolean>,
    rbyte: MutableState<String?>,
    loading: MutableState<Boolean>,
) {
    val r = withContext(Dispatchers.IO) { MeshApi.purchase(plan.id) }
    val inv = r?.invoice
    // Success needs both ok and a non-blank invoice. A null response falls through to the last
    // branch and shows the connection message.
    if (r?.ok == true && !inv.isNullOrBlank()) {
        purchase.value = r
        pr.value = inv
        purchaseId.value = r.purchaseId
        pending.value = false
        paid.value = false
    } else if (r?.error == "no_price") {
        rbyte.value = ctx.getString(R.string.premium_err_no_price)
    } else {
        // The error text comes from the first usable source in this order: the joined errors list
        // if it is non-blank, then the error field, then the connection string. For example,
        // errors ["a","b"] gives "a, b".
        rbyte.value = r?.errors?.joinToString()?.takeIf { it.isNotBlank() }
            ?: r?.error ?: ctx.getString(R.string.premium_err_connection)
    }
    loading.value = false
}

/** SendAction kind 2's job (a plan card's tap, SubscriptionScreen): purchaseTask above, launched from Java with its completion. */
@Suppress("UNCHECKED_CAST")
class PurchaseTask(
    private val plan: MembershipPlan,
    private val ctx: Context,
    private val purchase: MutableState<*>,
    private val pr: MutableState<*>,
    private val purchaseId: MutableState<*>,
    private val pending: MutableState<*>,
    private val paid: MutableState<*>,
    private val rbyte: MutableState<*>,
    private val loading: MutableState<*>,
    completion: Any? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(launched: kotlinx.coroutines.CoroutineScope) = purchaseTask(
        plan, ctx, purchase as MutableState<PurchaseResponse?>, pr as MutableState<String?>, purchaseId as MutableState<String?>,
        pending as MutableState<Boolean>, paid as MutableState<Boolean>, rbyte as MutableState<String?>, loading as MutableState<Boolean>,
    )
}
