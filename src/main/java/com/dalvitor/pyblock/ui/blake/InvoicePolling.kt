package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState

/**
 * PollInvoiceSettlement's end of polling once the invoice is seen settled: the flag it polls until
 * (the screen's paid flag, which InvoiceRequestAction hands it) is set, so the screen shows it paid.
 */
internal fun clearBusy(busy: MutableState<Boolean>) {
    busy.value = true
}
