package com.dalvitor.pyblock.ui.blake

import android.content.ClipboardManager
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The Lightning pay screen's Paste: the clipboard's text goes into the invoice field and is read
 * as the field's Pay reads it (BlakeSendAction.readInput).
 */
class AdminPanelStateChange(
    private val context: Context,
    private val invoiceErrorState: v0.U_2,
    private val invoiceInputState: v0.U_2,
    private val scope: n4.c_2,
    private val sendingState: v0.U_2,
    private val payParamsState: v0.U_2,
    private val lnurlAmountState: v0.U_2,
    private val backupState: v0.U_2,
    private val labelState: v0.U_2,
    private val nowState: v0.a0_2,
) : W3.a_2 {
    override fun a(): Any {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val text = clipboard?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.toString()?.trim()
        if (text.isNullOrEmpty() || sendingState.value as Boolean) return I3.B_2.a
        invoiceInputState.value = text
        invoiceErrorState.value = null
        sendingState.value = true
        (scope as CoroutineScope).launch {
            try {
                BlakeSendAction.readInput(text, invoiceErrorState, payParamsState, lnurlAmountState, backupState, labelState, nowState)
            } finally {
                sendingState.value = false
            }
        }
        return I3.B_2.a
    }
}
