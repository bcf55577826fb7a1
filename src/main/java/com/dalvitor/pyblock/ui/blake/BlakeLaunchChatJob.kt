package com.dalvitor.pyblock.ui.blake

import android.content.Context
import app.norravio.Invoice
import app.norravio.WalletManager
import app.vault.ChainMode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The Lightning pay screen's Approve: the invoice is checked again at the present time
 * (SettingsDialogs.createLzText), the payment is confirmed through RequestGate (the one-use
 * LIGHTNING token WalletManager.payInvoice requires), then paid through the paired wallet
 * (pay_invoice). The outcome goes to [resultState] as (pay result, failure) and the amount paid to
 * [paidAmountState]; the screen shows the working label while [busyState] is set. [amount] is in
 * sats, for an invoice that names none.
 */
class BlakeLaunchChatJob(
    private val invoice: Invoice,
    private val authenticator: BiometricAuthenticator?,
    private val confirmMessage: String,
    private val amount: Long?,
    private val nowState: v0.a0_2,
    private val modeState: v0.U_2,
    private val budgetState: v0.U_2,
    private val context: Context,
    private val timestampState: v0.U_2,
    private val infoState: v0.U_2,
    private val scope: n4.c_2,
    private val backupState: v0.U_2,
    private val busyState: v0.U_2,
    private val paidAmountState: v0.a0_2,
    private val resultState: v0.U_2,
) : W3.a_2 {
    override fun a(): Any {
        if (busyState.value as Boolean) return I3.B_2.a
        nowState.i(app.dm.ChatViewModel.nowSeconds())
        if (SettingsDialogs.createLzText(amount, nowState, modeState, budgetState, context, timestampState, infoState, invoice) != null) {
            return I3.B_2.a
        }
        (scope as CoroutineScope).launch {
            val token = RequestGate.acquireLease(confirmMessage, ChainMode.LIGHTNING) ?: return@launch
            busyState.value = true
            try {
                val amountMsat = invoice.amountMsat ?: amount?.let { it * 1000 }
                val paid = WalletManager.payInvoice(token, invoice, amountMsat)
                paidAmountState.i((amountMsat ?: 0L) / 1000)
                resultState.value = I3.k_2(paid, null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                resultState.value = I3.k_2(null, WalletManager.failureOf(e))
            } finally {
                busyState.value = false
            }
        }
        return I3.B_2.a
    }
}
