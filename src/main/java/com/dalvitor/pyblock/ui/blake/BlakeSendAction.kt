package com.dalvitor.pyblock.ui.blake

import app.norravio.ErrorResult
import app.norravio.Invoice
import app.norravio.InvoiceDecoder
import app.norravio.LnurlResolver
import app.norravio.LzText
import app.norravio.PayParams
import app.norravio.RelayFailure
import app.norravio.SuccessValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The Lightning pay screen's (MeshCourier variant 1) two sends. The invoice field's Pay reads what
 * was typed: a BOLT11 invoice is decoded and shown for confirmation ([backupState]); a Lightning
 * address or LNURL is resolved to its pay parameters ([payParamsState]), whose form asks the
 * amount. The LNURL form's Send fetches the invoice for the typed amount from the service's
 * callback and shows it for confirmation. [nowState] is set to the time the checks are made at.
 */
class BlakeSendAction private constructor(
    private val amountSats: Long?,
    private val payParams: PayParams?,
    private val scope: n4.c_2,
    private val errorState: v0.U_2,
    private val inputState: v0.U_2?,
    private val sendingState: v0.U_2,
    private val commentState: v0.U_2?,
    private val payParamsState: v0.U_2?,
    private val lnurlAmountState: v0.U_2?,
    private val backupState: v0.U_2,
    private val labelState: v0.U_2,
    private val nowState: v0.a0_2,
) : W3.a_2 {
    constructor(amountSats: Long?, payParams: PayParams, scope: n4.c_2, errorState: v0.U_2, sendingState: v0.U_2,
        commentState: v0.U_2, backupState: v0.U_2, labelState: v0.U_2, nowState: v0.a0_2) :
        this(amountSats, payParams, scope, errorState, null, sendingState, commentState, null, null, backupState, labelState, nowState)

    constructor(scope: n4.c_2, invoiceErrorState: v0.U_2, invoiceInputState: v0.U_2, sendingState: v0.U_2,
        payParamsState: v0.U_2, lnurlAmountState: v0.U_2, backupState: v0.U_2, labelState: v0.U_2, nowState: v0.a0_2) :
        this(null, null, scope, invoiceErrorState, invoiceInputState, sendingState, null, payParamsState, lnurlAmountState,
            backupState, labelState, nowState)

    override fun a(): Any {
        if (sendingState.value as Boolean) return I3.B_2.a
        val params = payParams
        if (params != null && (amountSats == null || amountSats <= 0L)) return I3.B_2.a
        sendingState.value = true
        errorState.value = null
        (scope as CoroutineScope).launch {
            try {
                if (params != null) {
                    val fetched = LnurlResolver.fetchInvoice(params, amountSats!! * 1000, commentState?.value as String?)
                    show(fetched, backupState, labelState, nowState, errorState)
                } else {
                    readInput(inputState!!.value as String, errorState, payParamsState!!, lnurlAmountState!!, backupState,
                        labelState, nowState)
                }
            } finally {
                sendingState.value = false
            }
        }
        return I3.B_2.a
    }

    companion object {
        /** The text of a parse failure: an LNURL step's own text, or the invoice decoder's reason. */
        @JvmStatic
        fun messageOf(error: Any?): LzText = (error as? LzText) ?: (error as RelayFailure).toMessage()

        /** A decoded invoice goes to the confirmation; a failure to [errorState]. */
        @JvmStatic
        fun show(result: Any?, backupState: v0.U_2, labelState: v0.U_2, nowState: v0.a0_2, errorState: v0.U_2) {
            if (result is SuccessValue) {
                nowState.i(app.dm.ChatViewModel.nowSeconds())
                labelState.value = null
                backupState.value = result.value as Invoice
            } else {
                errorState.value = messageOf((result as ErrorResult).error)
            }
        }

        /**
         * Reads an invoice, Lightning address or LNURL the user gave: an invoice ("ln…" but not
         * "lnurl…", after an optional "lightning:") is decoded; anything else is resolved as LNURL-pay.
         */
        @JvmStatic
        suspend fun readInput(text: String, errorState: v0.U_2, payParamsState: v0.U_2, lnurlAmountState: v0.U_2,
            backupState: v0.U_2, labelState: v0.U_2, nowState: v0.a0_2) {
            val trimmed = text.trim()
            val bare = if (trimmed.lowercase().startsWith("lightning:")) trimmed.substring(10).trim() else trimmed
            val lower = bare.lowercase()
            if (lower.startsWith("ln") && !lower.startsWith("lnurl")) {
                show(InvoiceDecoder.decodeInvoice(bare), backupState, labelState, nowState, errorState)
                return
            }
            val resolved = LnurlResolver.resolveLnurlPay(bare)
            if (resolved is SuccessValue) {
                lnurlAmountState.value = ""
                payParamsState.value = resolved.value as PayParams
            } else {
                errorState.value = messageOf((resolved as ErrorResult).error)
            }
        }
    }
}
