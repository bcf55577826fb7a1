package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.norravio.Invoice
import app.norravio.WalletManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The request button of the receive-over-Lightning screen (PaymentScreenLambda, mode 2): asks the
 * paired wallet for an invoice of the typed amount and memo (make_invoice), shows it through
 * [invoiceState] as the pair (wallet transaction, decoded invoice), then follows it with
 * PollInvoiceSettlement until it is paid ([paid] set) or expires, [clock] keeping the time the
 * screen checks expiry against. A failed request shows its reason through [transferStatus].
 * [channelId] only decides, on the screen, whether the button is enabled.
 */
class InvoiceRequestAction(
    private val channelId: Long?,
    private val scope: n4.c_2,
    private val requesting: v0.U_2,
    private val transferStatus: v0.U_2,
    private val amount: v0.U_2,
    private val memo: v0.U_2,
    private val invoiceState: v0.U_2,
    private val paid: v0.U_2,
    private val clock: v0.a0_2,
) : W3.a_2 {
    override fun a(): Any {
        if (requesting.value as Boolean) return I3.B_2.a
        // An amount that is not a whole number of sats asks for nothing.
        val sats = (amount.value as String?)?.trim()?.toLongOrNull() ?: return I3.B_2.a
        requesting.value = true
        transferStatus.value = null
        (scope as CoroutineScope).launch {
            val made = try {
                WalletManager.makeInvoice(sats, memo.value as String? ?: "", 3600)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                transferStatus.value = WalletManager.failureOf(e)
                null
            } finally {
                requesting.value = false
            }
            if (made != null) {
                paid.value = false
                invoiceState.value = made
                @Suppress("UNCHECKED_CAST")
                PollInvoiceSettlement(
                    invoiceState as MutableState<Pair<Any?, Invoice?>?>,
                    paid as MutableState<Boolean>,
                    clock.real as MutableLongState,
                ).run()
            }
        }
        return I3.B_2.a
    }
}
