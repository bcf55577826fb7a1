package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.codec.Hex
import app.norravio.Invoice
import app.norravio.IdleState
import app.norravio.WalletManager
import kotlinx.coroutines.delay

/**
 * Poll the active Lightning invoice every four seconds until it expires,
 * the [busy] flag is set, or it is reported settled. Settlement is taken
 * from the known set of paid hashes and, when the wallet supports it and
 * is ready, from a lookup_invoice call.
 */
class PollInvoiceSettlement(
    private val invoiceCtx: MutableState<Pair<Any?, Invoice?>?>,
    private val busy: MutableState<Boolean>,
    private val nowSec: MutableLongState,
) {
    suspend fun run() {
        // With no context or no invoice, this returns without polling.
        val ctx = invoiceCtx.value ?: return
        val invoice = ctx.second ?: return
        while (true) {
            if (busy.value) break
            // The stored time and the expiry check use the same value.
            nowSec.longValue = app.dm.ChatViewModel.nowSeconds()
            if (invoice.isExpired(nowSec.longValue)) break
            val incoming = WalletManager.relaysState.value
            val paidKey = Hex.encode(invoice.key)
            // Known paid hashes are checked first, so no wallet call is made when settlement is
            // already seen.
            if (paidKey in incoming) {
                clearBusy(busy)
                break
            }
            if (WalletManager.supportsMethod("lookup_invoice") &&
                WalletManager.statusState.value == IdleState.READY
            ) {
                // A failed lookup counts as unsettled, and polling continues.
                val settled = runCatching {
                    WalletManager.lookupInvoice(paidKey)
                }.getOrNull()
                if (settled?.settled == true) {
                    clearBusy(busy)
                    break
                }
            }
            // With 4 s between rounds, a 60 s invoice gets about 15 checks.
            delay(4_000)
        }
    }
}
