package com.dalvitor.pyblock.ui.blake

/**
 * The Lightning pay screen's Cancel, on the confirmation (kind 0) and on the LNURL form (kind 1):
 * drops the invoice or pay parameters and what was typed, back to the invoice field.
 */
class BlakeCancelAction(
    private val backupState: v0.U_2,
    private val labelState: v0.U_2,
    private val invoiceInputState: v0.U_2,
    private val amountInputState: v0.U_2,
    private val payParamsState: v0.U_2,
    private val lnurlAmountState: v0.U_2,
    private val commentState: v0.U_2,
    private val errorState: v0.U_2,
    private val invoiceErrorState: v0.U_2,
    private val kind: Int,
) : W3.a_2 {
    override fun a(): Any {
        backupState.value = null
        labelState.value = null
        invoiceInputState.value = ""
        amountInputState.value = ""
        payParamsState.value = null
        lnurlAmountState.value = ""
        commentState.value = ""
        errorState.value = null
        invoiceErrorState.value = null
        return I3.B_2.a
    }
}
